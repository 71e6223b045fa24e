// Stand-in for the host (Minecraft/Forge): an entity attribute.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {
}
