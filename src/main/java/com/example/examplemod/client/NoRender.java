/*
 * Entity renderer that hides whatever entity type it is attached to: it draws nothing, returns
 * false from the visibility-style check, and still returns a texture location.
 */
package com.example.examplemod.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class NoRender<T extends Entity> extends EntityRenderer<T> {
    public NoRender(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    /**
     * A new location is built on each call, and nothing in this class ever draws with it.
     */
    public ResourceLocation m_5478_(T entity) {
        return new ResourceLocation("textures/misc/empty.png");
    }

    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // nothing to render
    }

    /**
     * Returns false for every entity and every frustum and camera position.
     */
    public boolean m_5523_(T livingEntity, Frustum camera, double camX, double camY, double camZ) {
        return false;
    }
}
