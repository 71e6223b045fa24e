// Stand-in for the host (Minecraft/Forge): a player's connection; packets reach the in-process client.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.util.HostLog;

public class ServerGamePacketListenerImpl {
    public void m_9829_(Packet packet) {
        HostLog.print("packet", packet.toString());
        if (Minecraft.m_91087_().f_91074_ != null) packet.handleOnClient();
    }
}
