// Stand-in for the host (Minecraft/Forge): the stand-in's one tagged line per event.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public final class HostLog {
    public static final List<String> LINES = new ArrayList<>();

    private HostLog() {
    }

    public static synchronized void print(String tag, String text) {
        String line = "[" + tag + "] " + text;
        LINES.add(line);
        System.out.println(line);
    }
}
