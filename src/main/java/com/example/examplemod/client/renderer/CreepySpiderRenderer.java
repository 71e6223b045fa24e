/*
 * Renders CreepySpider with the vanilla spider model baked from a vanilla layer, one fixed mod
 * texture, and a 0.8 shadow size, the largest in this package.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.entity.CreepySpider;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepySpiderRenderer extends MobRenderer<CreepySpider, SpiderModel<CreepySpider>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(ExampleMod.MODID, "textures/entity/creepy_spider.png");

    public CreepySpiderRenderer(EntityRendererProvider.Context context) {
        super(context, new SpiderModel<>(context.m_174023_(ModelLayers.f_171245_)), 0.8F);
    }

    @Override
    public ResourceLocation m_5478_(CreepySpider entity) {
        // The entity is ignored, so every creepy spider gets the same texture.
        return TEXTURE;
    }
}
