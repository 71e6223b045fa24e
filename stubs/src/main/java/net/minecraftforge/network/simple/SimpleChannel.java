// Stand-in for the host (Minecraft/Forge): encodes a message, carries it to the in-process client, decodes and handles it there.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.HostLog;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    public List<Class<?>> messageTypes() {
        return messages.stream().<Class<?>>map(Message::type).toList();
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> entry = (Message<M>) messages.stream().filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeByte(entry.index());
        entry.encoder().accept(message, buffer);
        HostLog.print("packet", name + " " + message.getClass().getSimpleName() + " (" + buffer.readableBytes()
                + " bytes) to " + target.player().m_36316_().getName());
        // With no local player the message is dropped after encoding; otherwise it is decoded and
        // handled at once in this call, where Forge sends it over the connection to the target
        // player's client.
        if (Minecraft.m_91087_().f_91074_ == null) return;
        int index = buffer.readByte();
        Message<M> received = (Message<M>) messages.stream().filter(m -> m.index() == index).findFirst().orElseThrow();
        M decoded = received.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context();
        received.handler().accept(decoded, () -> context);
    }
}
