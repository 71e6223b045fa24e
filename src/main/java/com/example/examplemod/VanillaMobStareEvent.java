/*
 * Turns the heads of listed vanilla animals, monsters and villagers toward one shared point on
 * each tick while a global stare flag is on. Every living tick passes through a chain of early
 * returns: the m_5776_ check, GlobalMobStare.ACTIVE, then the mod's own entity classes. A
 * remaining Mob of a listed class gets a yaw and pitch computed from GlobalMobStare.STALKER_X,
 * STALKER_Y and STALKER_Z, written to both its setters and its fields. GlobalMobStare is static
 * state read here on every tick, so whatever sets it decides when and where mobs stare.
 */
package com.example.examplemod;

import com.example.examplemod.entity.CreepyAnimalBase;
import com.example.examplemod.entity.CreepyCreeper;
import com.example.examplemod.entity.CreepySkeleton;
import com.example.examplemod.entity.CreepySpider;
import com.example.examplemod.entity.CreepyVillager;
import com.example.examplemod.entity.CreepyZombie;
import com.example.examplemod.entity.StalkerEntity;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VanillaMobStareEvent {
    
    @SubscribeEvent
    public static void onLivingTick(net.minecraftforge.event.entity.living.LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        // ACTIVE is checked before any instanceof test, so while it is false each tick costs only
        // these two reads.
        if (!GlobalMobStare.ACTIVE) return;
        
        // The mod's mobs return before the vanilla list is checked; per ModEntities, the five
        // monster classes below extend vanilla classes matched there and would otherwise turn too.
        if (event.getEntity() instanceof CreepyAnimalBase) return;
        
        if (event.getEntity() instanceof CreepyZombie) return;
        if (event.getEntity() instanceof CreepySkeleton) return;
        if (event.getEntity() instanceof CreepyCreeper) return;
        if (event.getEntity() instanceof CreepySpider) return;
        if (event.getEntity() instanceof CreepyVillager) return;
        if (event.getEntity() instanceof StalkerEntity) return;
        
        // Living entities that are not Mob, such as players, fail this test and are left alone.
        if (event.getEntity() instanceof Mob mob) {
            boolean isVanillaMob = false;
            
            // instanceof also matches subclasses. Any entity whose class derives from one of these
            // turns too, unless it is one of the mod's own mobs returned above.
            if (mob instanceof net.minecraft.world.entity.animal.Sheep) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.animal.Cow) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.animal.Chicken) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.animal.Pig) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.animal.Wolf) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.animal.Cat) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.animal.Rabbit) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.animal.goat.Goat) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.monster.Zombie) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.monster.Skeleton) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.monster.Creeper) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.monster.Spider) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.monster.Witch) isVanillaMob = true;
            else if (mob instanceof net.minecraft.world.entity.npc.Villager) isVanillaMob = true;
            
            if (!isVanillaMob) return;
            
            // dy is taken from m_20188_ on the mob, not m_20186_, while dx and dz use m_20185_ and
            // m_20189_.
            double dx = GlobalMobStare.STALKER_X - mob.m_20185_();
            double dz = GlobalMobStare.STALKER_Z - mob.m_20189_();
            double dy = GlobalMobStare.STALKER_Y - mob.m_20188_();
            
            double horizontalDist = Math.sqrt(dx * dx + dz * dz);
            // Below 0.1 the heading would come from a near-zero dx and dz, so the head is left as
            // it was; for example, dx = dz = 0.05 gives about 0.0707 and skips.
            if (horizontalDist > 0.1) {
                // The result of m_14136_ is scaled by 180/π and shifted by 90: a value of π/2
                // becomes 90 and then 0, and a value of π becomes 180 and then 90.
                float headYaw = (float)(Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0f;
                // Pitch is negated, so a result of π/4 gives -45.
                float headPitch = (float)(-(Mth.m_14136_(dy, horizontalDist) * (180.0 / Math.PI)));
                
                // Each angle goes to a setter and also straight into a field, so both hold the
                // same number for this tick.
                mob.m_5616_(headYaw);
                mob.f_20886_ = headYaw;
                mob.m_146926_(headPitch);
                mob.f_19860_ = headPitch;
            }
        }
    }
}
