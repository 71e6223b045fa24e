/*
 * Renders CreepyChicken with its own eight-part model and a fixed mod texture. The renderer
 * derives a float from the entity's flap fields, weighted by partial ticks. The nested model
 * rotates the head, beak and red part together, swings the two legs in opposite phase, and sets
 * the wings from ageInTicks. All eight parts are then drawn with the same light, overlay and
 * colour.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.entity.CreepyChicken;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class CreepyChickenRenderer extends MobRenderer<CreepyChicken, CreepyChickenRenderer.CreepyChickenModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(ExampleMod.MODID, "textures/entity/creepy_chicken.png");

    public CreepyChickenRenderer(EntityRendererProvider.Context context) {
        // The shadow size of 0.3 is the smallest of the mobs in this package.
        super(context, new CreepyChickenModel(context.m_174023_(ModelLayers.f_171277_)), 0.3F);
    }

    @Override
    public ResourceLocation m_5478_(CreepyChicken entity) {
        return TEXTURE;
    }

    @Override
    protected float m_6930_(CreepyChicken entity, float partialTicks) {
        // Each value is taken from a pair of old and current fields, combined with partialTicks.
        float flap = Mth.m_14179_(partialTicks, entity.oFlap, entity.flap);
        float speed = Mth.m_14179_(partialTicks, entity.oFlapSpeed, entity.flapSpeed);
        // The result is (f(flap) + 1) times speed, so it is zero whenever speed is zero. For
        // example, f(flap) = 0.5 and speed = 2 give 3.
        return (Mth.m_14031_(flap) + 1.0F) * speed;
    }

    public static class CreepyChickenModel extends EntityModel<CreepyChicken> {

        private final ModelPart head;
        private final ModelPart beak;
        private final ModelPart redThing;
        private final ModelPart body;
        private final ModelPart rightLeg;
        private final ModelPart leftLeg;
        private final ModelPart rightWing;
        private final ModelPart leftWing;

        public CreepyChickenModel(ModelPart root) {
            // Parts are looked up by name once, when the renderer is built, so the baked layer has
            // to provide all eight names.
            this.head = root.m_171324_("head");
            this.beak = root.m_171324_("beak");
            this.redThing = root.m_171324_("red_thing");
            this.body = root.m_171324_("body");
            this.rightLeg = root.m_171324_("right_leg");
            this.leftLeg = root.m_171324_("left_leg");
            this.rightWing = root.m_171324_("right_wing");
            this.leftWing = root.m_171324_("left_wing");
        }

        @Override
        public void m_6973_(CreepyChicken entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Incoming angles are in degrees and are scaled by π/180; a headPitch of 90 becomes
            // about 1.571.
            this.head.f_104203_ = headPitch * ((float)Math.PI / 180F);
            this.head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);

            // The beak and red part copy both head rotations so they turn with the head, even
            // though each is a separate part taken from root.
            this.beak.f_104203_ = this.head.f_104203_;
            this.beak.f_104204_ = this.head.f_104204_;
            this.redThing.f_104203_ = this.head.f_104203_;
            this.redThing.f_104204_ = this.head.f_104204_;

            // Adding π to the left leg's argument puts the legs in opposite phase. With
            // limbSwingAmount 0, both legs stay at 0 whatever limbSwing is.
            this.rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
            this.leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;

            // Each wing's angle equals the ageInTicks value passed in, with opposite signs on the
            // two sides.
            this.rightWing.f_104205_ = ageInTicks;
            this.leftWing.f_104205_ = -ageInTicks;
        }

        /**
         * Draws each of the eight parts in turn with identical light, overlay and colour
         * arguments.
         */
        public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.beak.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.redThing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.rightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.leftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.rightWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.leftWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
