// Stand-in for the host (Minecraft/Forge): walks a mob straight to its target.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * This always returns true here. The game returns false when it finds no path.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = null;
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        targetEntity = null;
        targetPos = null;
    }

    public boolean m_26571_() {
        return targetEntity == null && targetPos == null;
    }

    /**
     * The mob steers straight at its target across the horizontal plane, with no path search
     * around blocks as the game does.
     */
    public void tick() {
        if (targetEntity != null && targetEntity.m_213877_()) m_26573_();
        Vec3 target = targetEntity != null ? targetEntity.m_20182_() : targetPos;
        if (target == null) return;
        double dx = target.f_82479_ - mob.m_20185_();
        double dz = target.f_82481_ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double stop = targetEntity != null ? 0.5 : 0.1;
        Vec3 motion = mob.m_20184_();
        if (dist <= stop) {
            mob.m_20256_(new Vec3(0, motion.f_82480_, 0));
            if (targetEntity == null) m_26573_();
            return;
        }
        double step = Math.min(speed * mob.m_21133_(Attributes.f_22279_), dist - stop);
        mob.m_20256_(new Vec3(dx / dist * step, motion.f_82480_, dz / dist * step));
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        mob.m_146922_(yaw);
        mob.f_20883_ = yaw;
    }
}
