// Stand-in for the host (Minecraft/Forge): a four-legged model with a head and body.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class QuadrupedModel<T extends Entity> extends EntityModel<T> {
    protected final ModelPart head;
    protected final ModelPart body;
    protected final ModelPart rightHindLeg;
    protected final ModelPart leftHindLeg;
    protected final ModelPart rightFrontLeg;
    protected final ModelPart leftFrontLeg;

    public QuadrupedModel(ModelPart root) {
        head = root.m_171324_("head");
        body = root.m_171324_("body");
        rightHindLeg = root.m_171324_("right_hind_leg");
        leftHindLeg = root.m_171324_("left_hind_leg");
        rightFrontLeg = root.m_171324_("right_front_leg");
        leftFrontLeg = root.m_171324_("left_front_leg");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        float swing = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        rightHindLeg.f_104203_ = swing;
        leftHindLeg.f_104203_ = -swing;
        rightFrontLeg.f_104203_ = -swing;
        leftFrontLeg.f_104203_ = swing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Every part is drawn at full size whatever the value of young. The real model scales and
        // shifts the head and body for young entities.
        draw(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha, head, body, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg);
    }
}
