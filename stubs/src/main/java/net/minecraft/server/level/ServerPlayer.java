// Stand-in for the host (Minecraft/Forge): the player on the server.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private final int permissionLevel;

    public ServerPlayer(ServerLevel level, GameProfile profile, int permissionLevel) {
        super(level, profile);
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /**
     * Fixed here; Minecraft reads it from the server's operator list.
     */
    public int getPermissionLevel() {
        return permissionLevel;
    }
}
