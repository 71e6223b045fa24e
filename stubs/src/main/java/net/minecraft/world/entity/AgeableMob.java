// Stand-in for the host (Minecraft/Forge): a mob that can be a baby.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private boolean baby;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6162_() {
        return baby;
    }

    @Override
    public void m_6863_(boolean baby) {
        this.baby = baby;
    }

    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent);
}
