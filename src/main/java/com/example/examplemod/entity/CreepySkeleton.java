/*
 * A Skeleton variant with 48.0 for f_22277_, 0.23 speed and the name "skeleton?". Its per-tick
 * logic, when not m_5776_(), turns its head toward the nearest player within 48.0, but only while
 * m_5448_() is null. It uses the same yaw and pitch maths as CreepyCreeper and CreepyAnimalBase.
 */
package com.example.examplemod.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CreepySkeleton extends Skeleton {
    
    public CreepySkeleton(EntityType<? extends Skeleton> entityType, Level level) {
        super(entityType, level);
    }
    
    /**
     * Static, so it hides Skeleton.m_32166_ rather than overriding it; the 48.0 and 0.23 apply
     * only where CreepyCroeper-style lookup names CreepySkeleton explicitly.
     */
    public static AttributeSupplier.Builder m_32166_() {
        return Skeleton.m_32166_()
            .m_22268_(Attributes.f_22277_, 48.0)
            .m_22268_(Attributes.f_22279_, 0.23);
    }
    
    @Override
    public Component m_5677_() {
        return Component.m_237113_("skeleton?");
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        if (this.m_9236_().m_5776_()) return;
        
        Player nearestPlayer = this.m_9236_().m_45930_(this, 48.0);
        
        if (nearestPlayer == null) return;
        
        // Once m_5448_() returns a value, the stare is skipped and the Skeleton logic keeps
        // control of the head.
        if (this.m_5448_() == null) {
            stareAtPlayer(nearestPlayer);
        }
    }
    
    /**
     * Yaw comes from m_14136_(dz, dx) in degrees minus 90, and pitch is the negated angle from the
     * eye height difference. Both are written twice, through the setter and into the matching
     * field. The turn is skipped within 0.1 horizontally.
     */
    private void stareAtPlayer(Player player) {
        double dx = player.m_20185_() - this.m_20185_();
        double dz = player.m_20189_() - this.m_20189_();
        double dy = player.m_20188_() - this.m_20188_();
        
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        if (horizontalDist > 0.1) {
            float headYaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            float headPitch = (float) -(Mth.m_14136_(dy, horizontalDist) * (180.0 / Math.PI));
            
            this.m_5616_(headYaw);
            this.f_20886_ = headYaw;
            this.m_146926_(headPitch);
            this.f_19860_ = headPitch;
        }
    }
}
