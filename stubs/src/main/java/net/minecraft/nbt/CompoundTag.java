// Stand-in for the host (Minecraft/Forge): a named-tag compound, the form an entity is saved in.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Byte> bytes = new HashMap<>();

    public void m_128379_(String key, boolean value) {
        bytes.put(key, (byte) (value ? 1 : 0));
    }

    public boolean m_128471_(String key) {
        return bytes.getOrDefault(key, (byte) 0) != 0;
    }
}
