/*
 * Checks the three stalker commands and their edge cases: who may run /stm, the spot and stare
 * point chosen by /spawnstalker, the modes it picks as the days advance, the empty result when
 * there is no room, and the window search behind /spawnwindowstalker. The helper lists stalkers in
 * a 300-block box around the player, and flatDistance measures only the x and z gap.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.entity.StalkerEntity;
import com.example.examplemod.entity.StalkerEntity.Mode;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.Main;
import net.minecraft.util.HostLog;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class StalkerCommandsTest {

    static List<StalkerEntity> stalkers(Main game) {
        return game.level.m_45976_(StalkerEntity.class, game.player.m_20191_().m_82400_(300.0));
    }

    static double flatDistance(StalkerEntity stalker, Main game) {
        return Math.hypot(stalker.m_20185_() - game.player.m_20185_(), stalker.m_20189_() - game.player.m_20189_());
    }

    @Test
    void stmSpawnsSkyStalkersForAPlayerOnly() {
        Main game = Main.boot(2, 2);
        game.run("/stm");
        List<StalkerEntity> sky = stalkers(game);
        // /stm places five or six sky stalkers at y 104, 40 blocks above the player's feet, within
        // 40 blocks across, each with pitch 90 and m_20068_ true.
        assertTrue(sky.size() == 5 || sky.size() == 6, "count " + sky.size());
        for (StalkerEntity stalker : sky) {
            assertEquals(Mode.SKY_STARE, stalker.getMode());
            assertTrue(stalker.isSkyStalker() && stalker.m_20068_());
            assertEquals(104.0, stalker.m_20186_(), 1.0E-9);
            assertTrue(flatDistance(stalker, game) <= 40.0);
            assertEquals(90.0F, stalker.m_146909_());
        }
        assertTrue(HostLog.LINES.contains("[chat] Spawned sky stalkers above you!"));

        Main console = Main.boot(3, 2);
        // Run from the console, /stm spawns nothing and the last line is the player-only error.
        console.run("console /stm");
        assertTrue(stalkers(console).isEmpty());
        assertEquals("[chat] (error) Must be executed by a player!", HostLog.LINES.get(HostLog.LINES.size() - 1));

        // A host booted with 0 as its second argument does not know the command at all.
        Main guest = Main.boot(4, 0);
        guest.run("/stm");
        assertTrue(stalkers(guest).isEmpty());
        assertTrue(HostLog.LINES.get(HostLog.LINES.size() - 1).contains("Unknown or incomplete command"));
    }

    @Test
    void spawnstalkerPlacesAVisibleStalkerAndSetsTheStarePoint() {
        Main game = Main.boot(5, 2);
        game.run("/spawnstalker");
        StalkerEntity stalker = stalkers(game).get(0);
        assertEquals(Mode.HIDE, stalker.getMode());
        double distance = flatDistance(stalker, game);
        // The HIDE stalker lands 29 to 51 blocks away, and both m_142582_ checks must pass so it
        // can see the player and be seen.
        assertTrue(distance >= 29.0 && distance <= 51.0, "distance " + distance);
        assertTrue(game.player.m_142582_(stalker) && stalker.m_142582_(game.player));
        assertTrue(GlobalMobStare.ACTIVE);
        assertEquals(stalker.m_20185_(), GlobalMobStare.STALKER_X, 1.0E-9);
        // The stare point is the stalker's x and its y plus 1.
        assertEquals(stalker.m_20186_() + 1.0, GlobalMobStare.STALKER_Y, 1.0E-9);
    }

    @Test
    void modeFollowsTheDay() {
        Set<Mode> all = EnumSet.of(Mode.HIDE, Mode.BEHIND, Mode.STATIC_RUSH, Mode.THUNDER_CHASE);
        // Days 0, 2, 3 and 5 must show 1, 2, 3 and 4 distinct modes across 40 spawns, all taken
        // from the four modes in the set.
        long[] days = {0, 2, 3, 5};
        int[] modeCounts = {1, 2, 3, 4};
        for (int i = 0; i < days.length; i++) {
            Main game = Main.boot(6 + i, 2);
            game.run("time set " + days[i] * 24000L);
            Set<Mode> seen = EnumSet.noneOf(Mode.class);
            for (int n = 0; n < 40; n++) {
                game.run("/spawnstalker");
            }
            for (StalkerEntity stalker : stalkers(game)) {
                seen.add(stalker.getMode());
                if (stalker.getMode() == Mode.BEHIND) {
                    // BEHIND stands 3 blocks behind the player, who looks toward +Z.
                    assertEquals(0.5, stalker.m_20185_(), 1.0E-9);
                    // The player at z 0.5 minus 3 blocks gives -2.5.
                    assertEquals(-2.5, stalker.m_20189_(), 1.0E-9);
                }
            }
            assertEquals(modeCounts[i], seen.size(), "day " + days[i] + " modes " + seen);
            assertTrue(all.containsAll(seen));
        }
    }

    @Test
    void noSpotMeansNoStalker() {
        Main game = Main.boot(10, 2);
        // The two fills leave the player in a 3 by 3 by 3 air room with stone on every side and on
        // top, so no spawn spot exists.
        game.run("fill -2 64 -2 2 67 2 stone");
        game.run("fill -1 64 -1 1 66 1 air");
        game.run("/spawnstalker");
        assertTrue(stalkers(game).isEmpty());
    }

    @Test
    void spawnwindowstalkerNeedsGlassWithACoveredSide() {
        Main game = Main.boot(11, 2);
        game.run("/spawnwindowstalker");
        // With no glass nearby the command only reports the error and spawns nothing.
        assertEquals("[chat] (error) No suitable window found nearby!", HostLog.LINES.get(HostLog.LINES.size() - 1));
        assertTrue(stalkers(game).isEmpty());

        // Glass at x 3 with open air east of it, and a roof over the west side.
        game.run("setblock 3 65 0 glass");
        game.run("setblock 2 70 0 stone");
        game.run("/spawnwindowstalker");
        StalkerEntity stalker = stalkers(game).get(0);
        assertEquals(Mode.WINDOW_STARE, stalker.getMode());
        assertTrue(stalker.isWindowStalker());
        // The stalker stands on the open east side at x 4.5, level with the glass at y 65.
        assertEquals(4.5, stalker.m_20185_(), 1.0E-9);
        assertEquals(65.0, stalker.m_20186_(), 1.0E-9);

        // A pane matches by name rather than by tag; with both sides open there is no candidate.
        Main open = Main.boot(12, 2);
        open.run("setblock 3 65 0 glass_pane");
        open.run("/spawnwindowstalker");
        assertTrue(stalkers(open).isEmpty());
        open.run("setblock 2 70 0 stone");
        open.run("/spawnwindowstalker");
        assertEquals(1, stalkers(open).size());
    }
}
