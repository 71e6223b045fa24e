// Stand-in for the host (Minecraft/Forge): a registry of ids to values.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    void register(ResourceLocation key, T value);

    T getValue(ResourceLocation key);

    ResourceLocation getKey(T value);

    Map<ResourceLocation, T> getEntries();
}
