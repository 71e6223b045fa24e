/*
 * Draws fur over CreepySheep unless the sheep is sheared. On each render, the parent model's
 * method is first called with the wool model, then the wool model is posed with the same inputs as
 * the body. It is then drawn with the vanilla fur texture, untinted and opaque, using an overlay
 * value taken from the entity.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.entity.CreepySheep;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class CreepySheepWoolLayer extends RenderLayer<CreepySheep, CreepySheepRenderer.CreepySheepModel> {
    /**
     * No namespace is given, so this resolves in the game's own namespace rather than the mod's.
     */
    private static final ResourceLocation WOOL_TEXTURE = new ResourceLocation("textures/entity/sheep/sheep_fur.png");
    private final CreepyWoolModel woolModel;

    public CreepySheepWoolLayer(RenderLayerParent<CreepySheep, CreepySheepRenderer.CreepySheepModel> parent, EntityRendererProvider.Context context) {
        super(parent);
        // The wool model is baked from a different layer constant than the body model but is
        // looked up with the same six part names.
        this.woolModel = new CreepyWoolModel(context.m_174023_(ModelLayers.f_171178_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, CreepySheep entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Sheared sheep return before any model work, so no wool is posed or drawn for them.
        if (entity.isSheared()) return;

        // This call runs before the wool model's own setup, so the rotations set below are the
        // last values written to its parts.
        this.m_117386_().m_102624_(this.woolModel);
        // The inputs are the same ones the body model received, so the wool legs and head stay
        // aligned with the body.
        this.woolModel.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // For each call, a render type is built from the fur texture and a buffer for it is taken
        // from the shared source.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(WOOL_TEXTURE));
        // All four colour factors are 1.0, so the texture is neither tinted nor faded; the overlay
        // comes from the entity with 0.0F.
        this.woolModel.m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Uses the same part names and pose formulas as CreepySheepModel. If one changes without the
     * other, the wool and body drift apart.
     */
    public static class CreepyWoolModel extends EntityModel<CreepySheep> {
        private final ModelPart head;
        private final ModelPart body;
        private final ModelPart rightHindLeg;
        private final ModelPart leftHindLeg;
        private final ModelPart rightFrontLeg;
        private final ModelPart leftFrontLeg;

        public CreepyWoolModel(ModelPart root) {
            this.head = root.m_171324_("head");
            this.body = root.m_171324_("body");
            this.rightHindLeg = root.m_171324_("right_hind_leg");
            this.leftHindLeg = root.m_171324_("left_hind_leg");
            this.rightFrontLeg = root.m_171324_("right_front_leg");
            this.leftFrontLeg = root.m_171324_("left_front_leg");
        }

        @Override
        public void m_6973_(CreepySheep entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            this.head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
            this.head.f_104203_ = headPitch * ((float)Math.PI / 180F);
            // With limbSwing 0 and limbSwingAmount 0.5, the right hind leg gets 0.7 and the left
            // gets -0.7, since cos π is -1.
            float rightHindXRot = (float)Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
            float leftHindXRot = (float)Math.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
            this.rightHindLeg.f_104203_ = rightHindXRot;
            this.leftHindLeg.f_104203_ = leftHindXRot;
            // The front legs reuse the hind values crosswise, matching the body model exactly.
            this.rightFrontLeg.f_104203_ = leftHindXRot;
            this.leftFrontLeg.f_104203_ = rightHindXRot;
        }

        /**
         * Draws the six wool parts with the light, overlay and colour passed in from the layer.
         */
        public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.rightHindLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.leftHindLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.rightFrontLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.leftFrontLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
