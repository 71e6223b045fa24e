package com.example.examplemod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Bound as an instance on the Forge bus in ExampleMod. While a player holds a torch, a light block
 * stands in the air at the player's head and moves with the player. It is removed when the torch
 * is put away.
 */
public class DynamicLighting {
    private final Map<UUID, BlockPos> lights = new HashMap<>();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        Level level = player.m_9236_();
        if (level.m_5776_()) return;

        UUID id = player.m_20148_();
        BlockPos head = player.m_20183_().m_7494_();
        boolean holdingTorch = player.m_21205_().m_150930_(Items.f_42000_);

        // The old light goes when the torch is put away or the head has moved to another block.
        BlockPos old = lights.get(id);
        if (old != null && (!holdingTorch || !old.equals(head))) {
            if (level.m_8055_(old).m_60734_() == Blocks.f_152480_) {
                level.m_7731_(old, Blocks.f_50016_.m_49966_(), 3);
            }
            lights.remove(id);
        }

        // Only air is replaced, so no placed block is ever lost.
        if (holdingTorch && !lights.containsKey(id) && level.m_8055_(head).m_60795_()) {
            level.m_7731_(head, Blocks.f_152480_.m_49966_(), 3);
            lights.put(id, head);
        }
    }
}
