/*
 * Renders CreepyCreeper with the vanilla creeper model baked from a vanilla layer, a 0.5 shadow
 * size, and one fixed mod texture shared by every instance.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.entity.CreepyCreeper;

import net.minecraft.client.model.CreeperModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepyCreeperRenderer extends MobRenderer<CreepyCreeper, CreeperModel<CreepyCreeper>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(ExampleMod.MODID, "textures/entity/creepy_creeper.png");

    public CreepyCreeperRenderer(EntityRendererProvider.Context context) {
        super(context, new CreeperModel<>(context.m_174023_(ModelLayers.f_171285_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(CreepyCreeper entity) {
        // The entity is ignored, so every creepy creeper gets the same texture.
        return TEXTURE;
    }
}
