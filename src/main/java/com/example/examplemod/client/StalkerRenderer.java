/*
 * Renders StalkerEntity with a humanoid model baked from a vanilla model layer, a 0.5 shadow size,
 * and one fixed mod texture for every stalker.
 */
package com.example.examplemod.client;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.entity.StalkerEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class StalkerRenderer extends HumanoidMobRenderer<StalkerEntity, HumanoidModel<StalkerEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(ExampleMod.MODID, "textures/entity/stalker.png");

    public StalkerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5F);
    }
    @Override
    public ResourceLocation m_5478_(StalkerEntity e)
    {
        // The same location object is returned for every stalker; it is built once when the class
        // loads.
        return TEXTURE;
    }
}
