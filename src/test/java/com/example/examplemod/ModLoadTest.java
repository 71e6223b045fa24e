/*
 * Boots the mod once and checks everything it registers: its entity types with their default
 * attributes, the sound events, the packet types on the "main" channel in id order, and its three
 * commands.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.network.ScreenOverlayPacket;
import com.example.examplemod.network.StopSoundsPacket;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadTest {

    @Test
    void loadingRegistersTypesSoundsAttributesPacketsAndCommands() {
        Main game = Main.boot(1, 2);

        List<EntityType<?>> types = ForgeRegistries.ENTITY_TYPES.getEntries().entrySet().stream()
            .filter(e -> e.getKey().m_135827_().equals(ExampleMod.MODID)).<EntityType<?>>map(e -> e.getValue()).toList();
        // The mod must register exactly ten entity types, and each one must have default
        // attributes and summon without error.
        assertEquals(10, types.size());
        for (EntityType<?> type : types) {
            assertTrue(DefaultAttributes.m_22301_(type), type + " has attributes");
            game.summon(type.toString(), 3, 64, 3);
        }
        // The key set of the whole sound event registry is compared, so any extra sound event in
        // any namespace fails this check.
        assertEquals(Set.of("examplemod:stalker_chase", "examplemod:stalker_hit", "examplemod:chase_start"),
            Set.copyOf(ForgeRegistries.SOUND_EVENTS.getEntries().keySet().stream().map(Object::toString).toList()));
        // The order has to match the ids handed out by ModNetworking.register.
        assertEquals(List.of(ScreenOverlayPacket.class, StopSoundsPacket.class),
            NetworkRegistry.CHANNELS.get(new ResourceLocation(ExampleMod.MODID, "main")).messageTypes());
        assertTrue(game.server.getCommands().m_82094_().getCommands().keySet()
            .containsAll(Set.of("stm", "spawnstalker", "spawnwindowstalker")));
    }
}
