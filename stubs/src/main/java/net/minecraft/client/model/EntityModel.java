// Stand-in for the host (Minecraft/Forge): the base of entity models.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    public boolean young;

    /** Poses the parts; angles come in degrees, ageInTicks is the renderer's bob. */
    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    public abstract void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha);

    public void m_102624_(EntityModel<T> other) {
        other.young = young;
    }

    /** Draws the parts in order with one light, overlay and colour. */
    protected static void draw(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha, ModelPart... parts) {
        for (ModelPart part : parts) {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
