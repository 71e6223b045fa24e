// Stand-in for the host (Minecraft/Forge): the zombie model, arms held out forward.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieModel<T extends Zombie> extends HumanoidModel<T> {
    public ZombieModel(ModelPart root) {
        super(root);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        float sway = (float) Math.sin(ageInTicks * 0.067F) * 0.05F;
        // Arm pitch is fixed here; Minecraft raises zombie arms higher while aggressive.
        rightArm.f_104203_ = -(float) Math.PI / 2F + sway;
        leftArm.f_104203_ = -(float) Math.PI / 2F - sway;
    }
}
