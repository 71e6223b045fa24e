// Stand-in for the host (Minecraft/Forge): the half of a two-block door.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
