// Stand-in for the host (Minecraft/Forge): the client's playing sounds.
package net.minecraft.client.sounds;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.HostLog;

public class SoundManager {
    private final List<Playing> playing = new ArrayList<>();
    /** The events each namespace's sounds.json defines; null when it has none. */
    private final Map<String, JsonObject> soundsJson = new HashMap<>();

    private record Playing(ResourceLocation id, SoundSource source) {
        @Override
        public String toString() {
            return id + "/" + source.name().toLowerCase(Locale.ROOT);
        }
    }

    public void play(ResourceLocation id, SoundSource source, double x, double y, double z, float volume, float pitch) {
        Playing sound = new Playing(id, source);
        // Recorded even when the id is unknown; Minecraft's sound engine warns and does not play
        // such an event.
        playing.add(sound);
        HostLog.print("sound", String.format(Locale.ROOT, "client plays %s at %.1f %.1f %.1f volume %.2f pitch %.2f", sound, x, y, z, volume, pitch));
        String ns = id.m_135827_();
        if (!ns.equals("minecraft")) {
            JsonObject json = soundsJson.computeIfAbsent(ns, SoundManager::readSoundsJson);
            if (json == null || !json.has(id.m_135815_())) {
                HostLog.print("sound", "warning: " + id + " is not in assets/" + ns + "/sounds.json");
            }
        }
    }

    public void m_120407_() {
        HostLog.print("sound", "client stops all: " + (playing.isEmpty() ? "nothing playing" : playing.toString()));
        playing.clear();
    }

    /** Stops the sounds with this id in this source. */
    public void m_120386_(ResourceLocation id, SoundSource source) {
        // Neither argument may be null here, whereas Minecraft treats a null id as every sound in
        // the source and a null source as every source.
        List<Playing> stopped = new ArrayList<>();
        for (Playing sound : playing) {
            if (id.equals(sound.id()) && source == sound.source()) {
                stopped.add(sound);
            }
        }
        playing.removeAll(stopped);
        HostLog.print("sound", "client stops " + id + " in " + source
                + ": " + (stopped.isEmpty() ? "nothing playing" : stopped.toString()));
    }

    private static JsonObject readSoundsJson(String namespace) {
        String file = "assets/" + namespace + "/sounds.json";
        try (InputStream in = SoundManager.class.getClassLoader().getResourceAsStream(file)) {
            return in == null ? null : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
