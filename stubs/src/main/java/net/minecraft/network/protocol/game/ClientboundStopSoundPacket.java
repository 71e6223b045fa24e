// Stand-in for the host (Minecraft/Forge): tells the client to stop one sound.
package net.minecraft.network.protocol.game;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class ClientboundStopSoundPacket implements Packet {
    private final ResourceLocation name;
    private final SoundSource source;

    public ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) {
        this.name = name;
        this.source = source;
    }

    @Override
    public void handleOnClient() {
        // This stops the sound at once on the calling thread, while Minecraft's handler first
        // moves onto the client thread.
        Minecraft.m_91087_().m_91106_().m_120386_(name, source);
    }

    @Override
    public String toString() {
        return "ClientboundStopSoundPacket " + name + " " + source;
    }
}
