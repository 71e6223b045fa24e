// Stand-in for the host (Minecraft/Forge): who runs a command.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.util.HostLog;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    /**
     * Ignores broadcast, unlike Minecraft, which then also informs online operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        HostLog.print("chat", message.get().getString());
    }

    public void m_81352_(Component message) {
        HostLog.print("chat", "(error) " + message.getString());
    }
}
