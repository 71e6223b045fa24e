package com.example.examplemod;

import com.example.examplemod.client.renderer.CreepyChickenRenderer;
import com.example.examplemod.client.renderer.CreepyCowRenderer;
import com.example.examplemod.client.renderer.CreepyPigRenderer;
import com.example.examplemod.client.renderer.CreepySheepRenderer;
import com.example.examplemod.entity.CreepyChicken;
import com.example.examplemod.entity.CreepyCow;
import com.example.examplemod.entity.CreepyPig;
import com.example.examplemod.entity.CreepySheep;
import com.example.examplemod.entity.StalkerEntity;
import com.example.examplemod.network.ModNetworking;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "examplemod";
    
    /**
     * DeferredRegisters must be attached to the mod bus here, during construction, before the
     * registry events they rely on fire. Attaching them later leaves the entity types and sounds
     * unregistered.
     */
    public ExampleMod() {
        var modBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
        modBus.addListener(this::entityAttributes);
        
        ModNetworking.register();
        
        // An instance is registered on the Forge bus, so that object's non-static handlers are the
        // ones bound.
        MinecraftForge.EVENT_BUS.register(new DynamicLighting());
    }
    
    /**
     * Each living type in ModEntities needs an entry here, because a type registered without
     * attributes fails when spawned. The five CREEPY types built from vanilla classes reuse those
     * classes' attribute sets, so they share stats with the originals.
     */
    private void entityAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.STALKER.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.CREEPY_CHICKEN.get(), CreepyChicken.createAttributes().m_22265_());
        event.put(ModEntities.CREEPY_COW.get(), CreepyCow.createAttributes().m_22265_());
        event.put(ModEntities.CREEPY_SHEEP.get(), CreepySheep.createAttributes().m_22265_());
        event.put(ModEntities.CREEPY_PIG.get(), CreepyPig.createAttributes().m_22265_());
        event.put(ModEntities.CREEPY_ZOMBIE.get(), Zombie.m_34328_().m_22265_());
        event.put(ModEntities.CREEPY_SKELETON.get(), Skeleton.m_32166_().m_22265_());
        event.put(ModEntities.CREEPY_CREEPER.get(), Creeper.m_32318_().m_22265_());
        event.put(ModEntities.CREEPY_SPIDER.get(), Spider.m_33815_().m_22265_());
        event.put(ModEntities.CREEPY_VILLAGER.get(), Villager.m_35503_().m_22265_());
    }
    
    /**
     * Client-only subscriber, so renderer classes are never loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.CREEPY_CHICKEN.get(), CreepyChickenRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_COW.get(), CreepyCowRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_SHEEP.get(), CreepySheepRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_PIG.get(), CreepyPigRenderer::new);
            
            // The stalker has no renderer class of its own. This anonymous renderer wraps a
            // humanoid model and returns the same stalker texture for every instance.
            event.registerEntityRenderer(ModEntities.STALKER.get(), context -> {
                var model = new HumanoidModel<StalkerEntity>(context.m_174023_(ModelLayers.f_171162_));
                return new HumanoidMobRenderer<StalkerEntity, HumanoidModel<StalkerEntity>>(context, model, 0.5f) {
                    @Override
                    public ResourceLocation m_5478_(StalkerEntity entity) {
                        return new ResourceLocation(MODID, "textures/entity/stalker.png");
                    }
                };
            });
            
            // These reuse vanilla renderers because the types construct the vanilla entity
            // classes.
            event.registerEntityRenderer(ModEntities.CREEPY_ZOMBIE.get(), ZombieRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_SKELETON.get(), SkeletonRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_CREEPER.get(), CreeperRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_SPIDER.get(), SpiderRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_VILLAGER.get(), VillagerRenderer::new);
        }
    }
}
