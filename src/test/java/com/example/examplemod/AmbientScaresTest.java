/*
 * Checks the scares that come from server ticks alone, with no command run: sky and window
 * stalkers, door sounds, footsteps and ground stalkers. Each test boots a host, sets the time and
 * blocks with commands, ticks, and reads the results from the nearby stalker list and from sound
 * lines collected in HostLog.LINES, which the count helper tallies by substring.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.entity.StalkerEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.util.HostLog;
import net.minecraft.world.level.block.DoorBlock;

import org.junit.jupiter.api.Test;

class AmbientScaresTest {

    static long count(String text) {
        return HostLog.LINES.stream().filter(line -> line.contains(text)).count();
    }

    @Test
    void serverTicksBringDoorsFootstepsAndStalkers() {
        // 72000 ticks is three 24000-tick days, so this run starts on day 3.
        Main game = Main.boot(40, 2);
        game.run("time set 72000");
        game.run("setblock 3 64 0 oak_door");
        game.run("setblock 3 65 0 oak_door[half=upper]");
        // The glass with a stone block above and beside it follows the window layout in the
        // spawnwindowstalker test, giving the window stalker a spot to use.
        game.run("setblock 0 65 6 glass");
        game.run("setblock 0 70 5 stone");

        int skyAt = -1;
        int skyGoneAt = -1;
        int windowAt = -1;
        // Each tick records the first tick with a sky stalker, the first tick after that with
        // none, and the first tick with a window stalker; skyAt starts at -1, so the
        // greater-than-zero check only passes once a sky stalker has been seen.
        for (int tick = 1; tick <= 61000; tick++) {
            game.tick(1);
            List<StalkerEntity> stalkers = StalkerCommandsTest.stalkers(game);
            boolean sky = stalkers.stream().anyMatch(StalkerEntity::isSkyStalker);
            if (sky && skyAt < 0) skyAt = tick;
            if (!sky && skyAt > 0 && skyGoneAt < 0) skyGoneAt = tick;
            if (windowAt < 0 && stalkers.stream().anyMatch(StalkerEntity::isWindowStalker)) windowAt = tick;
            // The two halves of the door always agree.
            assertEquals(game.level.m_8055_(new BlockPos(3, 64, 0)).m_61143_(DoorBlock.f_52727_),
                game.level.m_8055_(new BlockPos(3, 65, 0)).m_61143_(DoorBlock.f_52727_));
        }
        assertTrue(skyAt > 30000, "sky stalkers at " + skyAt);
        // Sky stalkers last exactly 10000 ticks: a group first seen at tick 30001 must first be
        // missing at tick 40001.
        assertEquals(10000, skyGoneAt - skyAt);
        assertTrue(windowAt >= 20000 && windowAt <= 60000, "window stalker at " + windowAt);
        // Over the 61000 ticks both the open and the close sound of the door must be logged at
        // least five times each.
        assertTrue(count("block.wooden_door.open") >= 5 && count("block.wooden_door.close") >= 5);
        assertTrue(count("entity.zombie.step") + count("block.gravel.step") >= 20);
    }

    @Test
    void skyStalkersGoWhereverThePlayerWent() {
        // 48000 ticks starts the run on day 2; the player is moved 200 blocks before ticking, and
        // the check then looks at the whole entity list rather than the 300-block query around the
        // player.
        Main game = Main.boot(42, 2);
        game.run("time set 48000");
        game.run("/stm");
        game.run("tp 200.5 64 0.5");
        game.tick(10000);
        assertTrue(game.level.entityList().stream().noneMatch(e -> e instanceof StalkerEntity s && s.isSkyStalker()));
    }

    @Test
    void groundStalkersComeOnTheirTimerUnlessOneIsNear() {
        Main game = Main.boot(41, 2);
        // The first ground stalker must not come before tick 1800; the check on tick 14400 runs
        // only when no stalker has been found yet, so it fails the test if none has come by then.
        for (int tick = 1; tick <= 14400; tick++) {
            game.tick(1);
            if (!StalkerCommandsTest.stalkers(game).isEmpty()) {
                assertTrue(tick >= 1800, "first ground stalker at " + tick);
                break;
            }
            assertTrue(tick < 14400, "no ground stalker by tick 14400");
        }
        // A ground stalker within 220 blocks blocks the next one; doors stay shut before day 2.
        StalkerEntity ground = (StalkerEntity) game.summon("examplemod:stalker", 150.5, 64, 0.5);
        ground.setMode(StalkerEntity.Mode.STATIC_RUSH);
        game.run("setblock 3 64 0 oak_door");
        // Another full 14400 ticks must add no stalker while the summoned one stands 150 blocks
        // away, and no door sound may be logged at all.
        game.tick(14400);
        assertEquals(List.of(ground), StalkerCommandsTest.stalkers(game));
        assertEquals(0, count("block.wooden_door"));
    }
}
