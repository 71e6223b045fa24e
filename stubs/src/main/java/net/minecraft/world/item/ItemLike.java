// Stand-in for the host (Minecraft/Forge): anything with an item form.
package net.minecraft.world.item;

public interface ItemLike {
    Item m_5456_();
}
