/*
 * A Villager that stares at the nearest Player within 48.0 until a player damages it. After that,
 * its aggressive flag stays true, and it chases and melee-attacks that player. m_6469_ sets the
 * flag, and the flag is saved and loaded under the "Aggressive" tag key. Each m_8119_ call reads
 * the flag to choose between staring and steering m_21573_ toward the player.
 * CreepyVillagerMeleeGoal reads the same flag, so the attack goal is also gated by it.
 */
package com.example.examplemod.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CreepyVillager extends Villager {
    /**
     * Starts false and becomes true only in m_6469_ or when m_7378_ reads a stored true. No code
     * here sets it back to false.
     */
    private boolean aggressive = false;

    public CreepyVillager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    /**
     * f_22279_ starts at 0.48 here, and m_6469_ later lowers its base value to 0.31.
     */
    public static AttributeSupplier.Builder m_35503_() {
        return Villager.m_21183_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.48)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22282_, 0.5);
    }

    public Component m_5677_() {
        return Component.m_237113_("villager?");
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Both goals are added at priority 0 after the inherited goals have been registered.
        this.f_21345_.m_25352_(0, new CreepyVillagerMeleeGoal(this));
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean result = super.m_6469_(source, amount);
        // Being hit by a player turns the villager hostile for good
        if (result && source.m_7639_() instanceof Player player) {
            this.aggressive = true;
            this.m_6710_(player);
            this.m_21051_(Attributes.f_22279_).m_22100_(0.31);
        }
        return result;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The key "Aggressive" must match the one read in m_7378_, or the flag resets to false on
        // load.
        tag.m_128379_("Aggressive", this.aggressive);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.aggressive = tag.m_128471_("Aggressive");
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) return;

        Player nearest = this.m_9236_().m_45930_(this, 48.0);
        if (nearest == null) return;

        // Only one branch runs on a given call, because both depend on the same flag.
        if (!aggressive) {
            stareAtPlayer(nearest);
        }

        if (aggressive && nearest.m_6084_()) {
            // Runs on every call while the flag is set, so the path is renewed each time. The 1.5
            // matches the speed given to CreepyVillagerMeleeGoal.
            this.m_21573_().m_5624_(nearest, 1.5);
        }
    }

    private void stareAtPlayer(Player player) {
        double dx = player.m_20185_() - this.m_20185_();
        double dz = player.m_20189_() - this.m_20189_();
        double dy = player.m_20188_() - this.m_20188_();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);

        // Below a horizontal distance of 0.1, for example dx 0.05 and dz 0, the heading is not
        // changed.
        if (horizontalDist > 0.1) {
            float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0f;
            float pitch = (float) -(Mth.m_14136_(dy, horizontalDist) * (180.0 / Math.PI));
            this.m_5616_(yaw);
            this.f_20886_ = yaw;
            this.m_146926_(pitch);
            this.f_19860_ = pitch;
        }
    }

    /**
     * Wraps MeleeAttackGoal with speed 1.5 and true as the third argument. It keeps a typed
     * reference so it can read the private aggressive flag.
     */
    static class CreepyVillagerMeleeGoal extends MeleeAttackGoal {
        private final CreepyVillager villager;

        public CreepyVillagerMeleeGoal(CreepyVillager villager) {
            super(villager, 1.5, true);
            this.villager = villager;
        }

        @Override
        public boolean m_8036_() {
            // The flag is checked first, so the inherited m_8036_ is never called while the
            // villager is passive.
            return villager.aggressive && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            // If the flag is false, this ends a running attack. With the current code, the flag
            // cannot become false while the villager is alive.
            return villager.aggressive && super.m_8045_();
        }
    }
}
