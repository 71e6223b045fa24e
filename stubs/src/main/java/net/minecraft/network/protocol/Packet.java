// Stand-in for the host (Minecraft/Forge): a vanilla packet for the client.
package net.minecraft.network.protocol;

public interface Packet {
    void handleOnClient();
}
