// Stand-in for the host (Minecraft/Forge): an item type.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Item implements ItemLike {
    private final ResourceLocation id;

    public Item(String name) {
        this.id = new ResourceLocation(name);
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    @Override
    public String toString() {
        // Keeps the namespace, where the game prints only the path.
        return id.toString();
    }
}
