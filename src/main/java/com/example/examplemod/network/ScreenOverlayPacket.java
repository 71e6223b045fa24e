/*
 * Carries one show-or-hide flag and, when handled, turns the client screen overlay on or off.
 * encode and decode write and read exactly one boolean, so the two must stay matched.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.renderer.ScreenOverlayRenderer;

import java.util.function.Supplier;

import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.NotNull;

public class ScreenOverlayPacket {
    private final boolean show;

    public ScreenOverlayPacket(boolean show) {
        this.show = show;
    }

    /**
     * Writes only the flag; the packet carries no other payload.
     */
    public static void encode(@NotNull ScreenOverlayPacket msg, net.minecraft.network.FriendlyByteBuf buffer) {
        buffer.writeBoolean(msg.show);
    }

    public static ScreenOverlayPacket decode(net.minecraft.network.FriendlyByteBuf buffer) {
        return new ScreenOverlayPacket(buffer.readBoolean());
    }

    public static void handle(ScreenOverlayPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The toggle is queued with enqueueWork so it runs on the game's main thread rather than
        // the network thread.
        ctx.get().enqueueWork(() -> {
            if (msg.show) {
                ScreenOverlayRenderer.showOverlay();
            } else {
                ScreenOverlayRenderer.hideOverlay();
            }
        });
        // Marked handled right after queuing, before the queued toggle itself has run.
        ctx.get().setPacketHandled(true);
    }
}
