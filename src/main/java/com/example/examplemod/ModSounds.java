/*
 * Registers three sound events whose registry names equal the ResourceLocation paths they wrap, so
 * each is addressed as examplemod plus its name, e.g. examplemod:stalker_chase. ExampleMod
 * attaches SOUND_EVENTS to the mod bus, and the fields resolve only after that registration runs.
 */
package com.example.examplemod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = 
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ExampleMod.MODID);
    
    public static final RegistryObject<SoundEvent> STALKER_CHASE = SOUND_EVENTS.register("stalker_chase",
        () -> SoundEvent.m_262824_(new ResourceLocation(ExampleMod.MODID, "stalker_chase")));
    
    public static final RegistryObject<SoundEvent> STALKER_HIT = SOUND_EVENTS.register("stalker_hit",
        () -> SoundEvent.m_262824_(new ResourceLocation(ExampleMod.MODID, "stalker_hit")));
    
    public static final RegistryObject<SoundEvent> CHASE_START = SOUND_EVENTS.register("chase_start",
        () -> SoundEvent.m_262824_(new ResourceLocation(ExampleMod.MODID, "chase_start")));
}
