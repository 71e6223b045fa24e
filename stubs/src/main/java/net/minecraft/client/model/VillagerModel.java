// Stand-in for the host (Minecraft/Forge): the villager model, arms folded.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class VillagerModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart head;
    private final ModelPart nose;
    private final ModelPart body;
    private final ModelPart arms;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    public VillagerModel(ModelPart root) {
        head = root.m_171324_("head");
        nose = root.m_171324_("nose");
        body = root.m_171324_("body");
        arms = root.m_171324_("arms");
        rightLeg = root.m_171324_("right_leg");
        leftLeg = root.m_171324_("left_leg");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The real model also rolls the head while the villager is unhappy. There the nose is a
        // child of the head, whereas here its angles are copied across.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        nose.f_104204_ = head.f_104204_;
        nose.f_104203_ = head.f_104203_;
        float swing = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        rightLeg.f_104203_ = swing;
        leftLeg.f_104203_ = -swing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        draw(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha, head, nose, body, arms, rightLeg, leftLeg);
    }
}
