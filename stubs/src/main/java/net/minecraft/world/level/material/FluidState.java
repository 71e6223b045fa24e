// Stand-in for the host (Minecraft/Forge): the fluid in a block.
package net.minecraft.world.level.material;

public record FluidState(boolean water) {
    public boolean m_76178_() {
        return !water;
    }
}
