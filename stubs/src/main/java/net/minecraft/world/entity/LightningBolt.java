// Stand-in for the host (Minecraft/Forge): a lightning bolt, gone after a few ticks.
package net.minecraft.world.entity;

import net.minecraft.util.HostLog;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public void m_8119_() {
        if (f_19797_ == 0) HostLog.print("lightning", "at " + m_20182_() + (visualOnly ? " (visual only)" : ""));
        super.m_8119_();
        if (f_19797_ >= 3) m_146870_();
    }
}
