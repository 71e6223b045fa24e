/*
 * Checks the creepy mobs: swapping vanilla animals from day 3, the kin-wide aggression after a
 * hit, the changed drops and interactions, the staring heads, and the hostile villager. The
 * helpers collect mobs near the player, save and reload a mob the way a chunk unload does, and
 * compute the head yaw expected when one entity faces another; the assertions compare that yaw
 * with f_20886_.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.entity.CreepyAnimalBase;
import com.example.examplemod.entity.CreepyChicken;
import com.example.examplemod.entity.CreepyCow;
import com.example.examplemod.entity.CreepyCreeper;
import com.example.examplemod.entity.CreepySkeleton;
import com.example.examplemod.entity.CreepySpider;
import com.example.examplemod.entity.CreepyVillager;
import com.example.examplemod.entity.CreepyZombie;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;
import net.minecraft.util.HostLog;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import org.junit.jupiter.api.Test;

class CreepyMobsTest {

    /**
     * Only entities in the box found from the player's box with 200.0 passed to m_82400_ are
     * returned, so the counts below cover mobs near the player.
     */
    static <T extends Entity> List<T> all(Main game, Class<T> type) {
        return game.level.m_45976_(type, game.player.m_20191_().m_82400_(200.0));
    }

    /** Saves the mob as the host does when its chunk unloads, and loads a new one from the save. */
    @SuppressWarnings("unchecked")
    static <T extends Mob> T reloaded(Main game, T mob) {
        CompoundTag tag = new CompoundTag();
        // The tag written by m_7380_ is read back with m_7378_ into a new entity of the same type,
        // so any state the mob writes there survives the round trip.
        mob.m_7380_(tag);
        T loaded = (T) mob.m_6095_().m_20615_(game.level);
        loaded.m_7378_(tag);
        return loaded;
    }

    /**
     * Yaw is atan2 of the z and x gaps in degrees, minus 90: a target straight toward +Z gives 90
     * - 90 = 0, and one straight toward +X gives 0 - 90 = -90.
     */
    static float yawTo(Entity from, Entity to) {
        return (float) Math.toDegrees(Math.atan2(to.m_20189_() - from.m_20189_(), to.m_20185_() - from.m_20185_())) - 90.0F;
    }

    @Test
    void animalsAreReplacedFromDayThree() {
        Main game = Main.boot(50, 2);
        // 71999 is one tick before day 3, so all 50 cows must stay vanilla and no creepy animal
        // may exist yet.
        game.run("time set 71999");
        for (int i = 0; i < 50; i++) game.summon("minecraft:cow", 5.5, 64, 5.5);
        assertEquals(50, all(game, Cow.class).size());
        assertTrue(all(game, CreepyAnimalBase.class).isEmpty());

        // A summon counts as replaced when the returned entity never made it into the level's
        // list; 200 tries must give more than 20 and fewer than 70 swaps.
        game.run("time set 72000");
        int replaced = 0;
        for (int i = 0; i < 200; i++) {
            if (!game.level.entityList().contains(game.summon("minecraft:sheep", 5.5, 64, 5.5))) replaced++;
        }
        assertTrue(replaced > 20 && replaced < 70, "replaced " + replaced);
        boolean babyKept = false;
        // Spawns fresh young animals until m_7967_ refuses one, then finds its replacement at x
        // 7.5 and checks that it kept the baby flag and the 33 and 12 rotation given to m_7678_.
        while (!babyKept) {
            AgeableMob baby = EntityType.f_20510_.m_20615_(game.level);
            baby.m_6863_(true);
            baby.m_7678_(7.5, 64, 7.5, 33.0F, 12.0F);
            if (!game.level.m_7967_(baby)) {
                replaced++;
                CreepyAnimalBase pig = all(game, CreepyAnimalBase.class).stream()
                    .filter(m -> m.m_20185_() == 7.5).findFirst().orElseThrow();
                assertTrue(pig.m_6162_() && pig.m_146908_() == 33.0F && pig.m_146909_() == 12.0F);
                babyKept = true;
            }
        }
        List<CreepyAnimalBase> creepy = all(game, CreepyAnimalBase.class);
        // Every refused spawn must have exactly one creepy replacement near the player, the young
        // one included.
        assertEquals(replaced, creepy.size());
        // Animals that come back with a loaded chunk are not rolled again.
        for (int i = 0; i < 50; i++) {
            Cow loaded = EntityType.f_20557_.m_20615_(game.level);
            // The join event is posted with its loaded flag true; post returning false means it
            // was not cancelled, so a cow coming back with its chunk is kept as it is.
            assertFalse(MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(loaded, game.level, true)));
        }
        // The mod's own mobs are never swapped again.
        for (int i = 0; i < 30; i++) game.summon("examplemod:creepy_cow", 9.5, 64, 9.5);
        // Summoning the mod's own animals must add exactly 30 and replace none of them.
        assertEquals(replaced + 30, all(game, CreepyAnimalBase.class).size());
    }

    @Test
    void hitAnimalTurnsAggressiveWithItsKinAndAttacks() {
        Main game = Main.boot(51, 2);
        // near stands 10 blocks from cow and far stands 40 blocks away, which places the kin
        // radius between those two distances.
        CreepyCow cow = (CreepyCow) game.summon("examplemod:creepy_cow", 0.5, 64, 10.5);
        CreepyCow near = (CreepyCow) game.summon("examplemod:creepy_cow", 0.5, 64, 20.5);
        CreepyCow far = (CreepyCow) game.summon("examplemod:creepy_cow", 40.5, 64, 10.5);
        game.tick(1);
        // After one tick the creepy cow shows the "cow?" name and its head yaw points at the
        // player.
        assertEquals("cow?", cow.m_5677_().getString());
        assertEquals(yawTo(cow, game.player), cow.f_20886_, 1.0E-3F);

        // One hit turns the struck cow and its near kin aggressive, gives near the player as its
        // target, and leaves far calm; the reloads show the flag is saved.
        game.run("hit " + cow.m_19879_());
        assertTrue(cow.isAggro() && near.isAggro() && !far.isAggro());
        assertEquals(game.player, near.m_5448_());
        assertTrue(reloaded(game, near).isAggro() && !reloaded(game, far).isAggro());
        game.tick(60);
        // Sixty ticks later the player's m_21223_ value must have fallen below 20, so the angry
        // cows really attacked.
        assertTrue(game.player.m_21223_() < 20.0F, "health " + game.player.m_21223_());
    }

    @Test
    void animalRulesDropsEggsMilkAndNoFood() {
        Main game = Main.boot(52, 2);
        CreepyCow cow = (CreepyCow) game.summon("examplemod:creepy_cow", 3.5, 64, 0.5);
        game.run("give wheat");
        // Wheat gives PASS, so the cow cannot be fed or bred with it; the bucket used afterwards
        // must leave Items.f_42455_ in the main hand.
        assertEquals(InteractionResult.PASS, cow.m_6096_(game.player, InteractionHand.MAIN_HAND));
        game.run("give bucket");
        game.run("use " + cow.m_19879_());
        assertTrue(game.player.m_21205_().m_150930_(Items.f_42455_));

        cow.m_7311_(100);
        // Hits stop after ten or once m_6084_ turns false, and the dropped item stacks are counted
        // by item id: at least one cooked_beef and no raw beef.
        for (int i = 0; i < 10 && cow.m_6084_(); i++) game.run("hit " + cow.m_19879_());
        Map<String, Long> drops = all(game, ItemEntity.class).stream().collect(
            java.util.stream.Collectors.groupingBy(item -> item.getItem().m_41720_().toString(), java.util.stream.Collectors.counting()));
        assertTrue(drops.getOrDefault("minecraft:cooked_beef", 0L) >= 1 && !drops.containsKey("minecraft:beef"), drops.toString());

        // The chicken starts 26 blocks above the ground and is ticked 12001 times; it must lose
        // nothing from its maximum, log the egg sound, and leave an Items.f_42521_ item on the
        // ground.
        CreepyChicken chicken = (CreepyChicken) game.summon("examplemod:creepy_chicken", -3.5, 90, 0.5);
        game.tick(12001);
        assertEquals(chicken.m_21233_(), chicken.m_21223_(), "no fall damage");
        assertTrue(HostLog.LINES.stream().anyMatch(line -> line.contains("entity.chicken.egg")));
        assertTrue(all(game, ItemEntity.class).stream().anyMatch(item -> item.getItem().m_150930_(Items.f_42521_)));
    }

    @Test
    void creepyMonstersStareAndTheVillagerTurnsHostile() {
        Main game = Main.boot(53, 2);
        Map<String, Class<?>> monsters = Map.of("zombie", CreepyZombie.class, "skeleton", CreepySkeleton.class,
            "creeper", CreepyCreeper.class, "spider", CreepySpider.class, "villager", CreepyVillager.class);
        double x = -10.5;
        for (Map.Entry<String, Class<?>> entry : monsters.entrySet()) {
            // x starts at -10.5 and grows by 4 before each summon, so the mobs land at -6.5, -2.5,
            // 1.5, 5.5 and 9.5; the mob just summoned is found by matching the x of the last
            // entity in the level's list.
            game.run("summon examplemod:creepy_" + entry.getKey() + " " + (x += 4) + " 64 12.5");
            Mob mob = all(game, Mob.class).stream().filter(m -> m.m_20185_() == game.level.entityList()
                .get(game.level.entityList().size() - 1).m_20185_()).findFirst().orElseThrow();
            assertEquals(entry.getValue(), mob.getClass());
            assertEquals(entry.getKey() + "?", mob.m_5677_().getString());
        }
        game.tick(1);
        // After a tick every mob near the player, each creepy monster included, must have its head
        // yaw pointed at the player.
        for (Mob mob : all(game, Mob.class)) {
            assertEquals(yawTo(mob, game.player), mob.f_20886_, 1.0E-3F);
        }
        CreepyVillager villager = all(game, CreepyVillager.class).get(0);
        // Unlike the others, a hit villager takes the player as its target and deals damage within
        // 100 ticks.
        game.run("hit " + villager.m_19879_());
        assertEquals(game.player, villager.m_5448_());
        game.tick(100);
        assertTrue(game.player.m_21223_() < 20.0F);
        assertFalse(game.player.m_21223_() == 20.0F);
        // Saved and loaded again, it still goes for the player instead of staring.
        CreepyVillager loaded = reloaded(game, villager);
        loaded.m_7678_(0.5, 64, 20.5, 0.0F, 0.0F);
        game.level.m_7967_(loaded);
        game.tick(20);
        // The reloaded villager starts at z 20.5 and must be below z 18 after 20 ticks, showing
        // that it moves instead of standing to stare.
        assertTrue(loaded.m_20189_() < 18.0, "z " + loaded.m_20189_());
    }
}
