/*
 * Connects the mod to Forge at load time. The constructor attaches both deferred registers to the
 * mod bus, hooks the attribute listener, calls ModNetworking.register and puts a DynamicLighting
 * instance on the game-wide Forge bus. Entity types from ModEntities are then looked up with get()
 * in two later mod-bus events: attribute creation here and, on the client only, renderer
 * registration in ClientModEvents. Both lookups depend on the registers having been attached in
 * the constructor.
 */
package com.example.examplemod;

import com.example.examplemod.client.StalkerRenderer;
import com.example.examplemod.client.renderer.CreepyChickenRenderer;
import com.example.examplemod.client.renderer.CreepyCowRenderer;
import com.example.examplemod.client.renderer.CreepyCreeperRenderer;
import com.example.examplemod.client.renderer.CreepyPigRenderer;
import com.example.examplemod.client.renderer.CreepySheepRenderer;
import com.example.examplemod.client.renderer.CreepySkeletonRenderer;
import com.example.examplemod.client.renderer.CreepySpiderRenderer;
import com.example.examplemod.client.renderer.CreepyVillagerRenderer;
import com.example.examplemod.client.renderer.CreepyZombieRenderer;
import com.example.examplemod.entity.CreepyChicken;
import com.example.examplemod.entity.CreepyCow;
import com.example.examplemod.entity.CreepyCreeper;
import com.example.examplemod.entity.CreepyPig;
import com.example.examplemod.entity.CreepySheep;
import com.example.examplemod.entity.CreepySkeleton;
import com.example.examplemod.entity.CreepySpider;
import com.example.examplemod.entity.CreepyVillager;
import com.example.examplemod.entity.CreepyZombie;
import com.example.examplemod.entity.StalkerEntity;
import com.example.examplemod.network.ModNetworking;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(ExampleMod.MODID)
public class ExampleMod {
    /**
     * Namespace shared by every registry name and event subscriber in the mod; changing it renames
     * all registered ids, e.g. examplemod:stalker.
     */
    public static final String MODID = "examplemod";
    
    public ExampleMod() {
        // The mod bus carries load-time events such as registry and attribute creation; it is
        // separate from MinecraftForge.EVENT_BUS used below for in-game events.
        var modBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        // A DeferredRegister adds its entries only if it is attached to the mod bus during
        // construction; without this step, get() on its RegistryObjects would throw.
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUND_EVENTS.register(modBus);
        // Registered as a method reference on this instance, so the listener is an instance method
        // rather than a static @SubscribeEvent.
        modBus.addListener(this::entityAttributes);
        
        ModNetworking.register();
        
        // Registering an instance makes its non-static @SubscribeEvent methods receive game
        // events; passing a class here instead would register only static ones.
        MinecraftForge.EVENT_BUS.register(new DynamicLighting());
    }
    
    /**
     * Each living type in ModEntities needs an entry here, because a type registered without
     * attributes fails when spawned. The five creepy monsters take their own classes' attribute
     * sets, which build on the vanilla ones.
     */
    private void entityAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.STALKER.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.CREEPY_CHICKEN.get(), CreepyChicken.createAttributes().m_22265_());
        event.put(ModEntities.CREEPY_COW.get(), CreepyCow.createAttributes().m_22265_());
        event.put(ModEntities.CREEPY_SHEEP.get(), CreepySheep.createAttributes().m_22265_());
        event.put(ModEntities.CREEPY_PIG.get(), CreepyPig.createAttributes().m_22265_());
        // These five call static builders through the subclass name; when a subclass does not
        // declare the method, the call resolves to the one it inherits.
        event.put(ModEntities.CREEPY_ZOMBIE.get(), CreepyZombie.m_34328_().m_22265_());
        event.put(ModEntities.CREEPY_SKELETON.get(), CreepySkeleton.m_32166_().m_22265_());
        event.put(ModEntities.CREEPY_CREEPER.get(), CreepyCreeper.m_32318_().m_22265_());
        event.put(ModEntities.CREEPY_SPIDER.get(), CreepySpider.m_33815_().m_22265_());
        event.put(ModEntities.CREEPY_VILLAGER.get(), CreepyVillager.m_35503_().m_22265_());
    }
    
    /**
     * value = Dist.CLIENT keeps this class from being subscribed on a dedicated server, so the
     * renderer classes it names are loaded only on the client.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Each constructor reference is a factory the game calls later, so no renderer is
            // built inside this method. The ten entries match the ten types in ModEntities.
            event.registerEntityRenderer(ModEntities.CREEPY_CHICKEN.get(), CreepyChickenRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_COW.get(), CreepyCowRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_SHEEP.get(), CreepySheepRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_PIG.get(), CreepyPigRenderer::new);
            event.registerEntityRenderer(ModEntities.STALKER.get(), StalkerRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_ZOMBIE.get(), CreepyZombieRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_SKELETON.get(), CreepySkeletonRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_CREEPER.get(), CreepyCreeperRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_SPIDER.get(), CreepySpiderRenderer::new);
            event.registerEntityRenderer(ModEntities.CREEPY_VILLAGER.get(), CreepyVillagerRenderer::new);
        }
    }
}
