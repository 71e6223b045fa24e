// Stand-in for the host (Minecraft/Forge): the eight-legged spider model.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class SpiderModel<T extends Entity> extends EntityModel<T> {
    private static final String[] LEGS = {"right_hind_leg", "left_hind_leg", "right_middle_hind_leg", "left_middle_hind_leg",
            "right_middle_front_leg", "left_middle_front_leg", "right_front_leg", "left_front_leg"};
    private final ModelPart head;
    private final ModelPart neck;
    private final ModelPart body;
    private final ModelPart[] legs = new ModelPart[LEGS.length];

    public SpiderModel(ModelPart root) {
        head = root.m_171324_("head");
        neck = root.m_171324_("neck");
        body = root.m_171324_("body");
        for (int i = 0; i < LEGS.length; i++) {
            legs[i] = root.m_171324_(LEGS[i]);
        }
    }

    /** Legs swing about y, each pair half a cycle after the one behind it, left opposite right. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        for (int i = 0; i < legs.length; i++) {
            // Pair i/2 gets the phase (i/2)·π/2, so i = 5 gives π. Unlike the real model, which
            // also lifts the legs about z from a splayed resting pose, this stub applies only this
            // swing about y.
            float phase = (i / 2) * (float) Math.PI / 2F;
            float swing = (float) Math.cos(limbSwing * 0.6662F * 2F + phase) * 0.4F * limbSwingAmount;
            legs[i].f_104204_ = i % 2 == 0 ? swing : -swing;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        draw(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha, head, neck, body);
        draw(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha, legs);
    }
}
