// Stand-in for the host (Minecraft/Forge): draws one kind of entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /** Entities farther than this from the camera are not drawn. */
    private static final double MAX_DISTANCE = 128.0;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    /** Drawn when within range of the camera and its box is in view. */
    public boolean m_5523_(T entity, Frustum camera, double camX, double camY, double camZ) {
        double dx = entity.m_20185_() - camX;
        double dy = entity.m_20186_() - camY;
        double dz = entity.m_20189_() - camZ;
        return dx * dx + dy * dy + dz * dz <= MAX_DISTANCE * MAX_DISTANCE && camera.isVisible(entity.m_20191_());
    }
}
