/*
 * Renders CreepyVillager with the vanilla villager model baked from a vanilla layer, a 0.5 shadow
 * size, and one fixed mod texture shared by every instance.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.entity.CreepyVillager;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepyVillagerRenderer extends MobRenderer<CreepyVillager, VillagerModel<CreepyVillager>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation(ExampleMod.MODID, "textures/entity/creepy_villager.png");

    public CreepyVillagerRenderer(EntityRendererProvider.Context context) {
        super(context, new VillagerModel<>(context.m_174023_(ModelLayers.f_171210_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(CreepyVillager entity) {
        // The entity is ignored, so every creepy villager looks the same.
        return TEXTURE;
    }
}
