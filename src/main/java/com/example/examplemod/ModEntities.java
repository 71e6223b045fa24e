/*
 * Declares the mod's ten entity types in one deferred register, each under a registry name in the
 * examplemod namespace. The lambdas run only when Forge fires its registry event after ExampleMod
 * attaches ENTITIES to the mod bus; until then, get() on these fields fails.
 * CreepyAnimalSpawnEvent compares entity types against these fields' get() results, and ExampleMod
 * uses them for attributes and renderers, so each type needs an entry in both places.
 */
package com.example.examplemod;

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

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Entries join the ENTITY_TYPES registry under ExampleMod.MODID, giving ids such as
     * examplemod:stalker.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = 
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ExampleMod.MODID);
    
    /**
     * The builder takes a constructor reference and a MobCategory, then two floats through
     * m_20699_ and the id string through m_20712_; in every entry the register name and that
     * string match.
     */
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER = ENTITIES.register("stalker",
        () -> EntityType.Builder.<StalkerEntity>m_20704_(StalkerEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f)
            .m_20712_("stalker"));
    
    /**
     * The four animals use MobCategory.CREATURE. CreepyAnimalSpawnEvent checks each joining entity
     * against these types' get() results so that a replacement is not itself replaced.
     */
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
     * These five construct the mod's own classes, which extend Zombie, Skeleton, Creeper, Spider
     * and Villager, so they also match instanceof checks for those classes.
     */
    public static final RegistryObject<EntityType<CreepyZombie>> CREEPY_ZOMBIE = ENTITIES.register("creepy_zombie",
        () -> EntityType.Builder.<CreepyZombie>m_20704_(CreepyZombie::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f)
            .m_20712_("creepy_zombie"));
    
    /**
     * CreepyAnimalSpawnEvent never builds these five monster types; VanillaMobStareEvent excludes
     * them by class.
     */
    public static final RegistryObject<EntityType<CreepySkeleton>> CREEPY_SKELETON = ENTITIES.register("creepy_skeleton",
        () -> EntityType.Builder.<CreepySkeleton>m_20704_(CreepySkeleton::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.99f)
            .m_20712_("creepy_skeleton"));
    
    public static final RegistryObject<EntityType<CreepyCreeper>> CREEPY_CREEPER = ENTITIES.register("creepy_creeper",
        () -> EntityType.Builder.<CreepyCreeper>m_20704_(CreepyCreeper::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.7f)
            .m_20712_("creepy_creeper"));
    
    public static final RegistryObject<EntityType<CreepySpider>> CREEPY_SPIDER = ENTITIES.register("creepy_spider",
        () -> EntityType.Builder.<CreepySpider>m_20704_(CreepySpider::new, MobCategory.MONSTER)
            .m_20699_(1.4f, 0.9f)
            .m_20712_("creepy_spider"));
    
    /**
     * Unlike the other nine, this type is in MobCategory.MISC rather than MONSTER or CREATURE.
     */
    public static final RegistryObject<EntityType<CreepyVillager>> CREEPY_VILLAGER = ENTITIES.register("creepy_villager",
        () -> EntityType.Builder.<CreepyVillager>m_20704_(CreepyVillager::new, MobCategory.MISC)
            .m_20699_(0.6f, 1.95f)
            .m_20712_("creepy_villager"));
}
