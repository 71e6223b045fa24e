// Stand-in for the host (Minecraft/Forge): a flat world of blocks and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.HostLog;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public static final int GROUND_Y = 64;
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;

    public final RandomSource f_46441_;
    private final boolean clientSide;
    protected final Map<BlockPos, BlockState> blocks;
    protected final List<Entity> entities;

    protected Level(boolean clientSide, RandomSource random, Map<BlockPos, BlockState> blocks, List<Entity> entities) {
        this.clientSide = clientSide;
        this.f_46441_ = random;
        this.blocks = blocks;
        this.entities = entities;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public Map<BlockPos, BlockState> blocks() {
        return blocks;
    }

    public List<Entity> entityList() {
        return entities;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        // Unset positions read as stone below 64 and air from there up, not from generated chunks.
        return (pos.m_123342_() < GROUND_Y ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /**
     * Flags are ignored, so there are no neighbour updates or client sync as in the game.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_8055_(pos).equals(state)) return false;
        blocks.put(pos, state);
        HostLog.print("block", pos + " -> " + state);
        return true;
    }

    /**
     * Ignores dropBlock and always leaves air, where the game can drop items and leaves any fluid
     * behind.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < MAX_Y; y++) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) return false;
        }
        return true;
    }

    /** The y above the highest block that stops motion (or holds water) in the column. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The type argument is ignored, so every call uses this one rule.
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            BlockState state = m_8055_(new BlockPos(x, y, z));
            if (state.blocksMotion() || state.m_278721_()) return y + 1;
        }
        return MIN_Y;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entityList()) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().intersects(box)) found.add(type.cast(entity));
        }
        return found;
    }

    public List<Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entityList()) {
            if (entity instanceof Player player && !player.m_213877_()) players.add(player);
        }
        return players;
    }

    /**
     * Spectators count too, unlike the game's nearest-player search.
     */
    public Player m_45930_(Entity from, double distance) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player player : players()) {
            double dx = player.m_20185_() - from.m_20185_();
            double dy = player.m_20186_() - from.m_20186_();
            double dz = player.m_20189_() - from.m_20189_();
            double distSq = dx * dx + dy * dy + dz * dz;
            if ((distance < 0 || distSq < distance * distance) && distSq < best) {
                best = distSq;
                nearest = player;
            }
        }
        return nearest;
    }

    /**
     * Checks only block cells by their blocks-motion flag, with no entity or world-border
     * collisions as in the game.
     */
    public boolean m_45756_(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++) {
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++) {
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    if (m_8055_(new BlockPos(x, y, z)).blocksMotion()) return false;
                }
            }
        }
        return true;
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            HostLog.print("spawn", "cancelled " + entity.m_6095_() + " at " + entity.m_20182_());
            return false;
        }
        entities.add(entity);
        HostLog.print("spawn", entity.describe());
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6269_(Player except, Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(at.m_20185_(), at.m_20186_(), at.m_20189_(), sound, source, volume, pitch);
    }

    /**
     * Empty body, so no sound plays and except is ignored; the game plays to nearby players other
     * than except.
     */
    protected void playSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
