package com.example.examplemod;

/**
 * Shared stare state. StalkerEvents and StalkerEntity write the point and the flags, and
 * VanillaMobStareEvent turns vanilla mobs' heads to the point while ACTIVE is set.
 */
public class GlobalMobStare {
    public static boolean ACTIVE = false;
    public static boolean LOOK_AT_STALKER = false;
    public static double STALKER_X = 0.0;
    public static double STALKER_Y = 0.0;
    public static double STALKER_Z = 0.0;

    /**
     * Puts every field back to its starting value.
     */
    public static void reset() {
        ACTIVE = false;
        LOOK_AT_STALKER = false;
        STALKER_X = 0.0;
        STALKER_Y = 0.0;
        STALKER_Z = 0.0;
    }
}
