/*
 * Runs DynamicLighting in a booted host: giving a torch puts Blocks.f_152480_ in the air block
 * above the player's feet, a teleport moves it and clears the old spot, a glass block at the head
 * is left alone, and changing the held item removes the light.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class DynamicLightingTest {

    @Test
    void heldTorchLightsTheHeadBlockAndFollows() {
        Main game = Main.boot(60, 2);
        game.run("give torch");
        game.tick(1);
        // The player stands with feet at y 64, so the head block is at y 65.
        assertEquals(Blocks.f_152480_, game.level.m_8055_(new BlockPos(0, 65, 0)).m_60734_());

        game.run("tp 5.5 64 0.5");
        game.tick(1);
        assertEquals(Blocks.f_50016_, game.level.m_8055_(new BlockPos(0, 65, 0)).m_60734_());
        assertEquals(Blocks.f_152480_, game.level.m_8055_(new BlockPos(5, 65, 0)).m_60734_());

        // A block already at the head is never replaced, and putting the torch away removes the light.
        game.run("setblock 9 65 0 glass");
        game.run("tp 9.5 64 0.5");
        game.tick(1);
        assertEquals(Blocks.f_50058_, game.level.m_8055_(new BlockPos(9, 65, 0)).m_60734_());
        game.run("tp 5.5 64 0.5");
        // Back at x 5.5 the head block is air again, so a new light is placed there; the bucket
        // given next takes the torch out of the hand, and the light at (5, 65, 0) must be gone.
        game.tick(1);
        game.run("give bucket");
        game.tick(1);
        assertEquals(Blocks.f_50016_, game.level.m_8055_(new BlockPos(5, 65, 0)).m_60734_());
    }
}
