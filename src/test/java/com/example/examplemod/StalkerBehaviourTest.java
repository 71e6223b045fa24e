/*
 * Checks each stalker mode in a freshly booted host, using the helper that summons a stalker and
 * sets its mode and the helper that searches the logged lines for a sound or packet name. The
 * player starts at (0.5, 64, 0.5) looking toward +Z; "face" turns the player toward an entity and
 * "tp" with angles turns them away. Each test ticks the host and reads the chase flag, removal,
 * the player's m_21223_ value and the log.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.entity.StalkerEntity;
import com.example.examplemod.entity.StalkerEntity.Mode;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.util.HostLog;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.DoorBlock;

import org.junit.jupiter.api.Test;

class StalkerBehaviourTest {

    static StalkerEntity stalker(Main game, Mode mode, double x, double z) {
        StalkerEntity stalker = (StalkerEntity) game.summon("examplemod:stalker", x, 64, z);
        stalker.setMode(mode);
        return stalker;
    }

    static boolean printed(String text) {
        return HostLog.LINES.stream().anyMatch(line -> line.contains(text));
    }

    @Test
    void thunderChaseEndsInAHitAndRestoresTheWeather() {
        Main game = Main.boot(20, 2);
        // m_8606_ is called with 0, 6000, true and false before the stalker exists; at the end of
        // the test m_46471_ must still be true and m_46470_ false, the state the chase has to
        // leave behind.
        game.level.m_8606_(0, 6000, true, false);
        StalkerEntity stalker = stalker(game, Mode.THUNDER_CHASE, 0.5, -20.5);
        // The stalker refuses a 100-point attack, so hitting it cannot stop the chase.
        assertFalse(stalker.m_6469_(DamageSource.attack(game.player), 100.0F));
        game.tick(5);
        assertFalse(stalker.isChasing());
        game.run("face " + stalker.m_19879_());
        game.tick(1);
        // The chase starts only after the player faces it, and m_46470_ turns true once it does.
        assertTrue(stalker.isChasing() && game.level.m_46470_());
        assertTrue(printed("minecraft:lightning_bolt") && printed("examplemod:chase_start") && printed("ScreenOverlayPacket"));
        game.tick(60);
        assertEquals(0.0F, game.player.m_21223_());
        // Sixty ticks after the chase starts the player's value is 0, the stalker is removed, and
        // the hit sound and StopSoundsPacket are logged.
        assertTrue(stalker.m_213877_() && printed("examplemod:stalker_hit") && printed("StopSoundsPacket"));
        assertTrue(game.level.m_46471_() && !game.level.m_46470_(), "rain kept, thunder gone");
        // Once the chase is over the shared stare state must be reset.
        assertFalse(GlobalMobStare.ACTIVE);
        // A stalker standing in water is removed at once and keeps the rain it found.
        game.run("setblock 10 64 10 water");
        StalkerEntity wet = stalker(game, Mode.THUNDER_CHASE, 10.5, 10.5);
        game.tick(1);
        assertTrue(wet.m_213877_() && game.level.m_46471_(), "rain kept");
    }

    @Test
    void lookConeAndSightDecide() {
        Main game = Main.boot(21, 2);
        StalkerEntity hide = stalker(game, Mode.HIDE, 0.5, -20.5);
        // 10 degrees off the stalker's eyes is outside the 6 degree cone.
        game.run("face " + hide.m_19879_());
        // The player faces the stalker and then turns 10 degrees further on yaw, which puts the
        // stalker outside the cone; facing it again removes it within one tick.
        game.run("tp 0.5 64 0.5 " + (game.player.m_146908_() + 10.0F) + " " + game.player.m_146909_());
        game.tick(3);
        assertFalse(hide.m_213877_());
        game.run("face " + hide.m_19879_());
        game.tick(1);
        assertTrue(hide.m_213877_());
        // The removal plays a thunder sound at the player's eye position with volume 0.12.
        assertTrue(printed("entity.lightning_bolt.thunder at (0.5, 64.5, 0.5) weather volume 0.12"));

        // A wall between them hides the stalker even when looked at.
        Main walled = Main.boot(22, 2);
        StalkerEntity hidden = stalker(walled, Mode.HIDE, 0.5, 20.5);
        // The stone wall spans x -3 to 3 and y 64 to 70 at z 10, between the player and the
        // stalker at z 20.5.
        walled.run("fill -3 64 10 3 70 10 stone");
        walled.run("face " + hidden.m_19879_());
        walled.tick(3);
        assertFalse(hidden.m_213877_());
    }

    @Test
    void staticRushStartsWithinTenBlocks() {
        Main game = Main.boot(23, 2);
        // The stalker starts 20 blocks away; moving the player to z 11.5 leaves 9 blocks, which is
        // inside the ten-block trigger.
        StalkerEntity rush = stalker(game, Mode.STATIC_RUSH, 0.5, 20.5);
        game.tick(5);
        assertFalse(rush.isChasing());
        game.run("tp 0.5 64 11.5");
        game.tick(1);
        assertTrue(rush.isChasing());
        // The rush sound has a fixed volume of 2.5.
        assertTrue(printed("examplemod:stalker_chase at (0.5, 64.0, 11.5) hostile volume 2.50 pitch 1.20"));
        game.tick(40);
        assertEquals(0.0F, game.player.m_21223_());
    }

    @Test
    void chaseVolumeFollowsDistance() {
        Main game = Main.boot(24, 2);
        StalkerEntity near = stalker(game, Mode.THUNDER_CHASE, 0.5, 26.5);
        game.run("face " + near.m_19879_());
        game.tick(1);
        // From 26 blocks away the chase sound plays at volume 1.38.
        assertTrue(printed("examplemod:stalker_chase at (0.5, 64.0, 0.5) hostile volume 1.38"));

        Main close = Main.boot(25, 2);
        StalkerEntity nearest = stalker(close, Mode.THUNDER_CHASE, 0.5, 2.3);
        close.run("face " + nearest.m_19879_());
        close.tick(1);
        // From 1.8 blocks away the volume reaches 2.50 at pitch 1.00, the same volume the static
        // rush uses, but not its 1.20 pitch.
        assertTrue(printed("examplemod:stalker_chase at (0.5, 64.0, 0.5) hostile volume 2.50 pitch 1.00"));
    }

    @Test
    void behindVanishesOnceInView() {
        Main game = Main.boot(26, 2);
        // The BEHIND stalker sits 4 blocks toward -Z, behind a player looking toward +Z; turning
        // to yaw 180 looks toward -Z and brings it into view.
        StalkerEntity behind = stalker(game, Mode.BEHIND, 0.5, -3.5);
        game.tick(5);
        assertFalse(behind.m_213877_());
        game.run("tp 0.5 64 0.5 180 0");
        game.tick(1);
        assertTrue(behind.m_213877_());
    }

    @Test
    void outOfSightTheChaserBreaksGlassAndOpensDoors() {
        Main game = Main.boot(27, 2);
        StalkerEntity chaser = stalker(game, Mode.THUNDER_CHASE, 0.5, 12.5);
        game.run("face " + chaser.m_19879_());
        game.tick(1);
        // The chase is started by facing the stalker, then the player turns toward -Z so the
        // chaser at +Z is out of view while the glass wall at z 8 and the door at z 7 stand
        // between them.
        game.run("tp 0.5 64 0.5 180 0");
        // A glass wall and a closed door stand in the chaser's way.
        game.run("fill -3 64 8 3 67 8 glass");
        game.run("setblock 0 64 7 oak_door");
        game.run("setblock 0 65 7 oak_door[half=upper]");
        game.tick(120);
        // At least one glass block in the x 0 column must be air after 120 ticks, the glass break
        // sound must be logged, and both door halves must report true for DoorBlock.f_52727_.
        assertTrue(game.level.m_8055_(new BlockPos(0, 64, 8)).m_60795_() || game.level.m_8055_(new BlockPos(0, 65, 8)).m_60795_());
        assertTrue(printed("block.glass.break"));
        assertTrue(game.level.m_8055_(new BlockPos(0, 64, 7)).m_61143_(DoorBlock.f_52727_));
        assertTrue(game.level.m_8055_(new BlockPos(0, 65, 7)).m_61143_(DoorBlock.f_52727_));
    }

    @Test
    void unseenAdvancedStalkerDespawnsAfterAThousandTicks() {
        Main game = Main.boot(28, 2);
        game.run("/spawnstalker");
        StalkerEntity stalker = StalkerCommandsTest.stalkers(game).get(0);
        // The player is turned to the stalker's own m_146908_ value, which keeps it unseen for the
        // rest of the test.
        game.run("tp 0.5 64 0.5 " + (stalker.m_146908_()) + " 0");
        // Unseen, it creeps up to 8 blocks behind the player.
        game.tick(300);
        assertEquals(8.0, StalkerCommandsTest.flatDistance(stalker, game), 0.5);
        // The stalker is still present after 990 ticks in total and removed after 1010.
        game.tick(690);
        assertFalse(stalker.m_213877_());
        game.tick(20);
        assertTrue(stalker.m_213877_());
    }

    @Test
    void stareModesHoldStillAndLeaveOnTheirRule() {
        Main game = Main.boot(29, 2);
        game.run("/stm");
        StalkerEntity sky = StalkerCommandsTest.stalkers(game).get(0);
        double y = sky.m_20186_();
        game.tick(50);
        // The sky stalker's height must not change at all over 50 ticks.
        assertEquals(y, sky.m_20186_(), 1.0E-9);
        assertFalse(sky.m_213877_());

        StalkerEntity window = stalker(game, Mode.WINDOW_STARE, 0.5, 20.5);
        game.tick(5);
        assertFalse(window.m_213877_());
        // Moving to z 14.5 brings the player within 6 blocks of the window stalker, and it is
        // removed on the next tick.
        game.run("tp 0.5 64 14.5");
        game.tick(1);
        assertTrue(window.m_213877_());
    }

    @Test
    void bedStalkerFromDayFourUntilWakeUp() {
        Main early = Main.boot(30, 2);
        // 72000 ticks is day 3; 60 sleep and wake cycles there must bring no stalker.
        early.run("time set 72000");
        for (int i = 0; i < 60; i++) {
            early.run("sleep");
            early.run("wake");
        }
        assertTrue(StalkerCommandsTest.stalkers(early).isEmpty());

        Main game = Main.boot(31, 2);
        // 96000 ticks is day 4; sleeping is retried up to 200 times, and each try without a
        // stalker wakes the player up for the next one.
        game.run("time set 96000");
        StalkerEntity bed = null;
        for (int i = 0; i < 200 && bed == null; i++) {
            game.run("sleep");
            if (StalkerCommandsTest.stalkers(game).isEmpty()) game.run("wake");
            else bed = StalkerCommandsTest.stalkers(game).get(0);
        }
        // The bed stalker stands at (0.5, 2.5), two blocks toward +Z from the player, with yaw
        // -180, which turns it toward the player.
        assertTrue(bed != null && bed.isBedStalker() && bed.getMode() == Mode.BED_STARE);
        assertEquals(0.5, bed.m_20185_(), 1.0E-9);
        assertEquals(2.5, bed.m_20189_(), 1.0E-9);
        assertEquals(-180.0F, bed.m_146908_(), 1.0E-3F);
        game.tick(20);
        assertFalse(bed.m_213877_());
        game.run("wake");
        // Waking removes the stalker at once, with no tick in between.
        assertTrue(bed.m_213877_());
    }

    @Test
    void vanillaMobsStareAtTheStalkerPoint() {
        Main game = Main.boot(32, 2);
        StalkerEntity sky = stalker(game, Mode.SKY_STARE, 20.5, 0.5);
        Mob cow = (Mob) game.summon("minecraft:cow", 0.5, 64, 5.5);
        Mob witch = (Mob) game.summon("minecraft:witch", 5.5, 64, 5.5);
        Mob creepy = (Mob) game.summon("examplemod:creepy_cow", -5.5, 64, 5.5);
        Mob stranger = (Mob) game.summon("examplemod:creepy_cow", 100.5, 64, 100.5);
        // The cow and the witch turn their heads to the shared stare point, while the creepy cow
        // near the player faces the player.
        game.tick(2);
        assertTrue(GlobalMobStare.ACTIVE);
        for (Mob mob : new Mob[]{cow, witch}) {
            double dx = GlobalMobStare.STALKER_X - mob.m_20185_();
            double dz = GlobalMobStare.STALKER_Z - mob.m_20189_();
            assertEquals((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, mob.f_20886_, 1.0E-3F);
        }
        // The mod's own mobs keep their own head control: out of any player's range they do not turn.
        assertEquals(0.0F, stranger.f_20886_);
        double dx = game.player.m_20185_() - creepy.m_20185_();
        double dz = game.player.m_20189_() - creepy.m_20189_();
        assertEquals((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, creepy.f_20886_, 1.0E-3F);
        assertFalse(sky.m_213877_());
    }
}
