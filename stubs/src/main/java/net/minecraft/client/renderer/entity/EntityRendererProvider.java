// Stand-in for the host (Minecraft/Forge): makes a renderer from the renderer context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {

    EntityRenderer<T> create(Context context);

    class Context {
        /** A freshly baked root part of the layer. */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            return layer.bake();
        }
    }
}
