// Stand-in for the host (Minecraft/Forge): the seeded random of levels and entities.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public float m_188501_() {
        return random.nextFloat();
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    public double m_188500_() {
        return random.nextDouble();
    }

    public boolean m_188499_() {
        return random.nextBoolean();
    }

    public long nextLong() {
        return random.nextLong();
    }
}
