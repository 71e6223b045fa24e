/*
 * Creates one SimpleChannel named "main" in the mod's namespace and registers two packet types on
 * it, then gives server code a one-call way to send any registered message to a single player. The
 * ids come from a counter in call order, so ScreenOverlayPacket gets 0 and StopSoundsPacket gets
 * 1; reordering the calls changes the ids, and both ends have to register in the same order.
 */
package com.example.examplemod.network;

import com.example.examplemod.ExampleMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel. register() runs in ExampleMod's constructor, so both packets are known
 * before any is sent.
 */
public class ModNetworking {
    /**
     * Used both as the version this side reports and as the value the other side must equal, so a
     * peer reporting any other string is refused.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(ExampleMod.MODID, "main"),
        () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(id++, ScreenOverlayPacket.class, ScreenOverlayPacket::encode,
            ScreenOverlayPacket::decode, ScreenOverlayPacket::handle);
        CHANNEL.registerMessage(id++, StopSoundsPacket.class, StopSoundsPacket::encode,
            StopSoundsPacket::decode, StopSoundsPacket::handle);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
