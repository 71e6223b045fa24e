// Stand-in for the host (Minecraft/Forge): the client's view of the integrated server's level.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel server) {
        super(true, new RandomSource(server.f_46441_.nextLong()), server.blocks(), server.entityList());
    }
}
