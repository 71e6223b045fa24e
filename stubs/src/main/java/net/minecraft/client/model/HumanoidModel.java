// Stand-in for the host (Minecraft/Forge): a two-legged, two-armed model.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    protected final ModelPart head;
    protected final ModelPart hat;
    protected final ModelPart body;
    protected final ModelPart rightArm;
    protected final ModelPart leftArm;
    protected final ModelPart rightLeg;
    protected final ModelPart leftLeg;

    public HumanoidModel(ModelPart root) {
        head = root.m_171324_("head");
        hat = root.m_171324_("hat");
        body = root.m_171324_("body");
        rightArm = root.m_171324_("right_arm");
        leftArm = root.m_171324_("left_arm");
        rightLeg = root.m_171324_("right_leg");
        leftLeg = root.m_171324_("left_leg");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        hat.f_104204_ = head.f_104204_;
        hat.f_104203_ = head.f_104203_;
        // ageInTicks is ignored here. The real model also uses it to bob the arms, and it also
        // poses the body for riding, crouching and attacking.
        float swing = (float) Math.cos(limbSwing * 0.6662F);
        rightArm.f_104203_ = -swing * limbSwingAmount;
        leftArm.f_104203_ = swing * limbSwingAmount;
        rightLeg.f_104203_ = swing * 1.4F * limbSwingAmount;
        leftLeg.f_104203_ = -swing * 1.4F * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        draw(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha, head, hat, body, rightArm, leftArm, rightLeg, leftLeg);
    }
}
