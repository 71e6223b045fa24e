// Stand-in for the host (Minecraft/Forge): the integrated server with one level.
package net.minecraft.server;

import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel level;
    private final Commands commands = new Commands();

    public MinecraftServer(long seed) {
        this.level = new ServerLevel(this, seed);
    }

    /**
     * Yields the single level, unlike Minecraft, whose server also holds the Nether and End.
     */
    public Iterable<ServerLevel> m_129785_() {
        return List.of(level);
    }

    public ServerLevel overworld() {
        return level;
    }

    public Commands getCommands() {
        return commands;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
