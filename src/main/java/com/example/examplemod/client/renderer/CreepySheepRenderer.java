/*
 * Renders CreepySheep with a six-part body model and a fixed mod texture, plus a wool layer drawn
 * on top of the body. The nested model turns the head from the view angles and swings the four
 * legs in diagonal pairs. CreepySheepWoolLayer's own model uses the same formulas, so the wool
 * moves in step with the body.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.entity.CreepySheep;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepySheepRenderer extends MobRenderer<CreepySheep, CreepySheepRenderer.CreepySheepModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(ExampleMod.MODID, "textures/entity/creepy_sheep.png");

    public CreepySheepRenderer(EntityRendererProvider.Context context) {
        super(context, new CreepySheepModel(context.m_174023_(ModelLayers.f_171177_)), 0.7F);
        // The wool layer is added once, here in the constructor, with this renderer as its parent;
        // it receives the context so it can bake its own model.
        this.m_115326_(new CreepySheepWoolLayer(this, context));
    }

    @Override
    public ResourceLocation m_5478_(CreepySheep entity) {
        return TEXTURE;
    }

    public static class CreepySheepModel extends EntityModel<CreepySheep> {
        private final ModelPart head;
        private final ModelPart body;
        private final ModelPart rightHindLeg;
        private final ModelPart leftHindLeg;
        private final ModelPart rightFrontLeg;
        private final ModelPart leftFrontLeg;

        /**
         * Each part is fetched once by name from root, so the layer must provide all six names.
         */
        public CreepySheepModel(ModelPart root) {
            this.head = root.m_171324_("head");
            this.body = root.m_171324_("body");
            this.rightHindLeg = root.m_171324_("right_hind_leg");
            this.leftHindLeg = root.m_171324_("left_hind_leg");
            this.rightFrontLeg = root.m_171324_("right_front_leg");
            this.leftFrontLeg = root.m_171324_("left_front_leg");
        }

        @Override
        public void m_6973_(CreepySheep entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Degrees are converted to radians by π/180 for both head angles.
            this.head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
            this.head.f_104203_ = headPitch * ((float)Math.PI / 180F);
            // With limbSwing 0 and limbSwingAmount 1, the right hind leg gets 1.4 × cos 0 = 1.4
            // and the left gets 1.4 × cos π = -1.4.
            float rightHindXRot = (float)Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
            float leftHindXRot = (float)Math.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
            this.rightHindLeg.f_104203_ = rightHindXRot;
            this.leftHindLeg.f_104203_ = leftHindXRot;
            // The front legs take the hind values crosswise, so the right hind moves with the left
            // front and the left hind with the right front.
            this.rightFrontLeg.f_104203_ = leftHindXRot;
            this.leftFrontLeg.f_104203_ = rightHindXRot;
        }

        /**
         * Draws all six parts with the same light, overlay and colour.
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
