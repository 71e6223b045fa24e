// Stand-in for the host (Minecraft/Forge): a block position.
package net.minecraft.core;

import net.minecraft.util.Mth;

public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }

    public BlockPos m_121945_(Direction dir) {
        return m_7918_(dir.stepX, 0, dir.stepZ);
    }

    /**
     * Prints "x y z", unlike Minecraft's "BlockPos{x=…, y=…, z=…}" form.
     */
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
