/*
 * A message with no fields: encode writes nothing, decode returns a fresh instance, and handle
 * queues the client-side stop through enqueueWork before marking the packet handled.
 */
package com.example.examplemod.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries no fields. Its handler stops every sound playing on the client.
 */
public class StopSoundsPacket {

    public static void encode(StopSoundsPacket msg, net.minecraft.network.FriendlyByteBuf buffer) {
    }

    public static StopSoundsPacket decode(net.minecraft.network.FriendlyByteBuf buffer) {
        return new StopSoundsPacket();
    }

    public static void handle(StopSoundsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> Minecraft.m_91087_().m_91106_().m_120407_());
        ctx.get().setPacketHandled(true);
    }
}
