/*
 * Renders every CreepyZombie with a ZombieModel built from the context's baked model layer, a 0.5F
 * shadow radius passed to HumanoidMobRenderer, and one fixed texture in the mod's namespace.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.entity.CreepyZombie;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CreepyZombieRenderer extends HumanoidMobRenderer<CreepyZombie, ZombieModel<CreepyZombie>> {
    /**
     * Created once and returned for every entity, so all CreepyZombie instances share this single
     * texture.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(ExampleMod.MODID, "textures/entity/creepy_zombie.png");

    public CreepyZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F);
    }

    /**
     * Ignores the entity argument and returns the shared TEXTURE.
     */
    @Override
    public ResourceLocation m_5478_(CreepyZombie entity) {
        return TEXTURE;
    }
}
