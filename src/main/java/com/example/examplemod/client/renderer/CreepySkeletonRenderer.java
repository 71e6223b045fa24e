/*
 * Renders CreepySkeleton through the humanoid mob renderer, using the vanilla skeleton model baked
 * from a vanilla layer, a 0.5 shadow size, and one fixed mod texture.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.entity.CreepySkeleton;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepySkeletonRenderer extends HumanoidMobRenderer<CreepySkeleton, SkeletonModel<CreepySkeleton>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(ExampleMod.MODID, "textures/entity/creepy_skeleton.png");

    public CreepySkeletonRenderer(EntityRendererProvider.Context context) {
        super(context, new SkeletonModel<>(context.m_174023_(ModelLayers.f_171236_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(CreepySkeleton entity) {
        // The same texture is returned for every skeleton, whatever its state.
        return TEXTURE;
    }
}
