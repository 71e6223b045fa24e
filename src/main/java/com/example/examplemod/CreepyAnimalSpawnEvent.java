/*
 * Replaces some newly joining sheep, cows, chickens and pigs with the mod's creepy counterparts.
 * The listener cancels the joining animal and hands a freshly built creepy entity to
 * spawnReplacement, which reads values from the original into the replacement and adds it to the
 * level. A replacement happens only past a day threshold and only when a roll falls below 0.20f.
 */
package com.example.examplemod;

import com.example.examplemod.entity.CreepyChicken;
import com.example.examplemod.entity.CreepyCow;
import com.example.examplemod.entity.CreepyPig;
import com.example.examplemod.entity.CreepySheep;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CreepyAnimalSpawnEvent {
    
    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        // Animals coming back with a loaded chunk were rolled when they first spawned.
        if (event.loadedFromDisk()) return;
        
        // The pattern binding gives a ServerLevel, which the replacement's m_20615_ call and
        // spawnReplacement's m_7967_ call both take.
        if (event.getLevel() instanceof ServerLevel level) {
            Entity entity = event.getEntity();
            
            // The mod's own five types return here, so a creepy animal joining the level,
            // including one added by spawnReplacement, is never rolled or replaced again.
            if (entity.m_6095_() == ModEntities.STALKER.get() || 
                entity.m_6095_() == ModEntities.CREEPY_CHICKEN.get() ||
                entity.m_6095_() == ModEntities.CREEPY_COW.get() ||
                entity.m_6095_() == ModEntities.CREEPY_SHEEP.get() ||
                entity.m_6095_() == ModEntities.CREEPY_PIG.get()) {
                return;
            }
            
            // Integer division truncates: a value of 71999 gives day 2 and returns, while 72000
            // gives day 3 and goes on.
            long currentDay = level.m_46468_() / 24000L;
            if (currentDay < 3) return;
            
            // The roll comes after the type and day checks, so only entities past them draw from
            // f_46441_; any result of 0.20f or more keeps the original.
            if (level.f_46441_.m_188501_() >= 0.20f) return;
            
            if (entity instanceof Sheep sheep) {
                // Cancelling comes before the replacement is built in every branch, so if m_20615_
                // returns null the original still does not join and nothing takes its place.
                event.setCanceled(true);
                CreepySheep creepy = ModEntities.CREEPY_SHEEP.get().m_20615_(level);
                if (creepy != null) {
                    spawnReplacement(creepy, sheep, level);
                }
            } else if (entity instanceof Cow cow) {
                event.setCanceled(true);
                CreepyCow creepy = ModEntities.CREEPY_COW.get().m_20615_(level);
                if (creepy != null) {
                    spawnReplacement(creepy, cow, level);
                }
            } else if (entity instanceof Chicken chicken) {
                event.setCanceled(true);
                CreepyChicken creepy = ModEntities.CREEPY_CHICKEN.get().m_20615_(level);
                if (creepy != null) {
                    spawnReplacement(creepy, chicken, level);
                }
            } else if (entity instanceof Pig pig) {
                event.setCanceled(true);
                CreepyPig creepy = ModEntities.CREEPY_PIG.get().m_20615_(level);
                if (creepy != null) {
                    spawnReplacement(creepy, pig, level);
                }
            }
        }
    }
    
    /**
     * Passes five values read from the original into m_7678_ and sets m_6863_(true) on the
     * replacement only when m_6162_ is true on the original. m_7967_ comes last, so the entity is
     * added with those values already set. No failure is reported back to the caller.
     */
    private static void spawnReplacement(Mob replacement, Mob vanilla, ServerLevel level) {
        replacement.m_7678_(vanilla.m_20185_(), vanilla.m_20186_(), vanilla.m_20189_(), 
                          vanilla.m_146908_(), vanilla.m_146909_());
        if (vanilla.m_6162_()) {
            replacement.m_6863_(true);
        }
        level.m_7967_(replacement);
    }
}
