// Stand-in for the host (Minecraft/Forge): math helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /**
     * Exact Math.sin; Minecraft's Mth.sin uses a lookup table, so results differ slightly.
     */
    public static float m_14031_(float value) {
        return (float) Math.sin(value);
    }

    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }
}
