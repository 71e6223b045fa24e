/*
 * Renders CreepyPig with the vanilla pig model baked from a vanilla layer, a 0.7 shadow size, and
 * one fixed mod texture shared by every instance.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.entity.CreepyPig;

import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepyPigRenderer extends MobRenderer<CreepyPig, PigModel<CreepyPig>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(ExampleMod.MODID, "textures/entity/creepy_pig.png");

    public CreepyPigRenderer(EntityRendererProvider.Context context) {
        super(context, new PigModel<>(context.m_174023_(ModelLayers.f_171205_)), 0.7F);
    }

    @Override
    public ResourceLocation m_5478_(CreepyPig entity) {
        // The entity is ignored, so every creepy pig gets the same texture.
        return TEXTURE;
    }
}
