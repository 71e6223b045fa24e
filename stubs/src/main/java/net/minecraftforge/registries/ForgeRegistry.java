// Stand-in for the host (Minecraft/Forge): a registry kept in insertion order.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final String name;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public ForgeRegistry(String name) {
        this.name = name;
    }

    @Override
    public void register(ResourceLocation key, T value) {
        if (entries.containsKey(key)) throw new IllegalStateException("Duplicate " + name + " " + key);
        entries.put(key, value);
    }

    @Override
    public T getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    @Override
    public Map<ResourceLocation, T> getEntries() {
        // Hands out the live map keyed by id, where Forge returns a set of entries keyed by
        // registry key.
        return entries;
    }

    @Override
    public String toString() {
        return name;
    }
}
