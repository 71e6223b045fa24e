/*
 * A Spider subclass that turns to face the nearest Player within 48.0 on each m_8119_ call, but
 * only while m_5448_ returns null. It does nothing when m_5776_ on its level is true or when no
 * player is found. The static builder extends the Spider attributes, and m_5677_ returns the
 * literal text "spider?".
 */
package com.example.examplemod.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CreepySpider extends Spider {
    public CreepySpider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the Spider builder and overrides two attributes. f_22277_ gets 48.0, the same
     * radius m_8119_ uses to search for a player.
     */
    public static AttributeSupplier.Builder m_33815_() {
        return Spider.m_33815_()
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22279_, 0.28);
    }

    public Component m_5677_() {
        return Component.m_237113_("spider?");
    }

    @Override
    public void m_8119_() {
        // super runs first, so any rotation set by stareAtPlayer is applied after the inherited
        // update for this call.
        super.m_8119_();
        if (this.m_9236_().m_5776_()) return;

        Player nearest = this.m_9236_().m_45930_(this, 48.0);
        if (nearest == null) return;

        // Only stare while not chasing anything
        if (this.m_5448_() == null) {
            stareAtPlayer(nearest);
        }
    }

    private void stareAtPlayer(Player player) {
        double dx = player.m_20185_() - this.m_20185_();
        double dz = player.m_20189_() - this.m_20189_();
        double dy = player.m_20188_() - this.m_20188_();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);

        // For example, dx 3 and dz 4 give horizontalDist 5. Below 0.1, such as a player straight
        // overhead, the rotation is left unchanged.
        if (horizontalDist > 0.1) {
            float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            float pitch = (float) -(Mth.m_14136_(dy, horizontalDist) * (180.0 / Math.PI));
            this.m_5616_(yaw);
            // The yaw is passed to m_5616_ and also written into f_20886_. The pitch goes both to
            // m_146926_ and into f_19860_, so each pair holds the same angle.
            this.f_20886_ = yaw;
            this.m_146926_(pitch);
            this.f_19860_ = pitch;
        }
    }
}
