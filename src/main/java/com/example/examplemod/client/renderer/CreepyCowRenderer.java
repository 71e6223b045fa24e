/*
 * Renders CreepyCow with the vanilla cow model baked from a vanilla layer, a 0.7 shadow size, and
 * one fixed mod texture shared by every instance.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.entity.CreepyCow;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepyCowRenderer extends MobRenderer<CreepyCow, CowModel<CreepyCow>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(ExampleMod.MODID, "textures/entity/creepy_cow.png");

    public CreepyCowRenderer(EntityRendererProvider.Context context) {
        super(context, new CowModel<>(context.m_174023_(ModelLayers.f_171284_)), 0.7F);
    }

    @Override
    public ResourceLocation m_5478_(CreepyCow entity) {
        // The entity is ignored, so every creepy cow gets the same texture.
        return TEXTURE;
    }
}
