package com.example.examplemod;

import com.example.examplemod.entity.CreepyChicken;
import com.example.examplemod.entity.CreepyCow;
import com.example.examplemod.entity.CreepyPig;
import com.example.examplemod.entity.CreepySheep;
import com.example.examplemod.entity.StalkerEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All types go through ENTITIES, which ExampleMod attaches to the mod bus. The fields resolve only
 * after registration, so get() must not be called earlier.
 */
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = 
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ExampleMod.MODID);
    
    /**
     * Each registry name becomes the id examplemod:<name> stored in saved worlds, and the builder
     * repeats it. Rename both together, or saved entities no longer match a type.
     */
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER = ENTITIES.register("stalker",
        () -> EntityType.Builder.<StalkerEntity>m_20704_(StalkerEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f)
            .m_20712_("stalker"));
    
    public static final RegistryObject<EntityType<CreepyChicken>> CREEPY_CHICKEN = ENTITIES.register("creepy_chicken",
        () -> EntityType.Builder.<CreepyChicken>m_20704_(CreepyChicken::new, MobCategory.CREATURE)
            .m_20699_(0.4f, 0.7f)
            .m_20712_("creepy_chicken"));
    
    public static final RegistryObject<EntityType<CreepyCow>> CREEPY_COW = ENTITIES.register("creepy_cow",
        () -> EntityType.Builder.<CreepyCow>m_20704_(CreepyCow::new, MobCategory.CREATURE)
            .m_20699_(0.9f, 1.4f)
            .m_20712_("creepy_cow"));
    
    public static final RegistryObject<EntityType<CreepySheep>> CREEPY_SHEEP = ENTITIES.register("creepy_sheep",
        () -> EntityType.Builder.<CreepySheep>m_20704_(CreepySheep::new, MobCategory.CREATURE)
            .m_20699_(0.9f, 1.3f)
            .m_20712_("creepy_sheep"));
    
    public static final RegistryObject<EntityType<CreepyPig>> CREEPY_PIG = ENTITIES.register("creepy_pig",
        () -> EntityType.Builder.<CreepyPig>m_20704_(CreepyPig::new, MobCategory.CREATURE)
            .m_20699_(0.9f, 0.9f)
            .m_20712_("creepy_pig"));
    
    /**
     * These five construct the vanilla classes rather than mod classes. Their entities are plain
     * Zombie, Skeleton, Creeper, Spider and Villager instances and match instanceof checks for
     * those classes.
     */
    public static final RegistryObject<EntityType<Zombie>> CREEPY_ZOMBIE = ENTITIES.register("creepy_zombie",
        () -> EntityType.Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f)
            .m_20712_("creepy_zombie"));
    
    public static final RegistryObject<EntityType<Skeleton>> CREEPY_SKELETON = ENTITIES.register("creepy_skeleton",
        () -> EntityType.Builder.<Skeleton>m_20704_(Skeleton::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.99f)
            .m_20712_("creepy_skeleton"));
    
    public static final RegistryObject<EntityType<Creeper>> CREEPY_CREEPER = ENTITIES.register("creepy_creeper",
        () -> EntityType.Builder.<Creeper>m_20704_(Creeper::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.7f)
            .m_20712_("creepy_creeper"));
    
    public static final RegistryObject<EntityType<Spider>> CREEPY_SPIDER = ENTITIES.register("creepy_spider",
        () -> EntityType.Builder.<Spider>m_20704_(Spider::new, MobCategory.MONSTER)
            .m_20699_(1.4f, 0.9f)
            .m_20712_("creepy_spider"));
    
    /**
     * Uses MobCategory.MISC, unlike the MONSTER and CREATURE categories of the other types.
     */
    public static final RegistryObject<EntityType<Villager>> CREEPY_VILLAGER = ENTITIES.register("creepy_villager",
        () -> EntityType.Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC)
            .m_20699_(0.6f, 1.95f)
            .m_20712_("creepy_villager"));
}
