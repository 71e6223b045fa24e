// Stand-in for the host (Minecraft/Forge): a block state property.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {
}
