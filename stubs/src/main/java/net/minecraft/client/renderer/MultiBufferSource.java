// Stand-in for the host (Minecraft/Forge): hands out one buffer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.HostLog;

public interface MultiBufferSource {

    VertexConsumer m_6299_(RenderType renderType);

    /** The buffers of one entity's draw; endBatch reports each buffer taken, in order. */
    class BufferSource implements MultiBufferSource {
        private final String owner;
        private final Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();

        public BufferSource(String owner) {
            this.owner = owner;
        }

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new VertexConsumer(type.toString()));
        }

        public void endBatch() {
            buffers.values().forEach(buffer -> HostLog.print("buffer", owner + " " + buffer.describe()));
            buffers.clear();
        }
    }
}
