// Stand-in for the host (Minecraft/Forge): the client's player, following the server player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_36316_());
        this.serverPlayer = serverPlayer;
        follow();
    }

    public void follow() {
        m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(),
                serverPlayer.m_146908_(), serverPlayer.m_146909_());
        f_20886_ = serverPlayer.f_20886_;
        m_21153_(serverPlayer.m_21223_());
    }

    @Override
    public void m_6667_(net.minecraft.world.damagesource.DamageSource source) {
        // Only marks the entity dead; Minecraft's die also switches it to the dying pose.
        dead = true;
    }
}
