// Stand-in for the host (Minecraft/Forge): the server's world, with time, weather and sounds.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.HostLog;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private long gameTime;
    private long dayTime;
    private boolean raining;
    private boolean thundering;

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, new RandomSource(seed), new HashMap<>(), new ArrayList<>());
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Player player : players()) {
            if (player instanceof ServerPlayer serverPlayer) players.add(serverPlayer);
        }
        return players;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean m_46471_() {
        return raining;
    }

    public boolean m_46470_() {
        return thundering;
    }

    /**
     * Keeps only the two flags and just logs the durations, whereas Minecraft stores them as the
     * clear and weather countdowns.
     */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
        HostLog.print("weather", (thundering ? "thunder" : raining ? "rain" : "clear")
                + " (clear " + clearTime + ", weather " + weatherTime + ")");
    }

    /**
     * Advances day time on every call with no daylight-cycle game rule, and does no weather
     * ticking, unlike Minecraft.
     */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
    }

    @Override
    protected void playSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        HostLog.print("sound", String.format("%s at (%.1f, %.1f, %.1f) %s volume %.2f pitch %.2f",
                sound, x, y, z, source.name().toLowerCase(), volume, pitch));
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        double dx = mc.f_91074_.m_20185_() - x;
        double dy = mc.f_91074_.m_20186_() - y;
        double dz = mc.f_91074_.m_20189_() - z;
        double range = 16.0 * Math.max(1.0F, volume);
        if (dx * dx + dy * dy + dz * dz <= range * range) {
            mc.m_91106_().play(sound.m_11660_(), source, x, y, z, volume, pitch);
        }
    }
}
