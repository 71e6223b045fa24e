/*
 * Runs a set of timed scare events for each online player: ground stalker spawns, a stalker beside
 * the bed during sleep, window and sky stalkers, door toggles and phantom footstep sounds.
 * onServerTick runs once per server tick and, for every player in every level, advances counters
 * held in static maps keyed by the player's UUID. The ground, window, door and walk counters fire
 * when they reach a stored random threshold, which is then redrawn. Several events unlock by the
 * day number, which is the level value divided by 24000. Spawn paths write the shared static
 * fields of GlobalMobStare, and removal paths clear ACTIVE. The force* methods are public entry
 * points that skip the timers and day gates.
 */
package com.example.examplemod;

import com.example.examplemod.entity.StalkerEntity;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StalkerEvents {

    private static final Logger LOGGER = LogUtils.getLogger();

    // Spawn settings
    private static final double SPAWN_DISTANCE = 50.0;
    /**
     * Number of random columns findVisibleSpawn360 tries; each column scans Y_SEARCH_UP +
     * Y_SEARCH_DOWN + 1 heights, so at most 100 × 19 = 1900 candidate blocks per spawn.
     */
    private static final int MAX_ATTEMPTS = 100;
    /**
     * Vertical scan window around the heightmap surface, from 6 above down to 12 below, top first,
     * so the highest passing block in a column is tried first.
     */
    private static final int Y_SEARCH_DOWN = 12;
    private static final int Y_SEARCH_UP   = 6;

    // per-player spawn timer
    private static final Map<UUID, Integer> spawnTimers = new HashMap<>();
    /**
     * spawnTimers counts ticks since the last ground-stalker roll and spawnNextEvent holds the
     * count at which the next one happens; both are filled on a player's first tick and reset
     * together.
     */
    private static final Map<UUID, Integer> spawnNextEvent = new HashMap<>();

    // Random door slam system
    private static final Map<UUID, Integer> doorTimers = new HashMap<>();
    /**
     * Same counter and threshold pair for door toggles; the threshold is redrawn each time it
     * fires.
     */
    private static final Map<UUID, Integer> doorNextEvent = new HashMap<>();
    
    // Random scary walk sounds
    private static final Map<UUID, Integer> scaryWalkTimers = new HashMap<>();
    private static final Map<UUID, Integer> scaryWalkNextEvent = new HashMap<>();
    /**
     * Running footstep sequence per player; the int array is changed in place each tick and the
     * entry is removed when the last step plays.
     */
    private static final Map<UUID, int[]> footstepSequence = new HashMap<>();
    /**
     * Start of the sequence as {x, y, z, angle in radians}; each step moves outward from it along
     * that angle.
     */
    private static final Map<UUID, double[]> footstepOrigins = new HashMap<>();
    
    // Sky stalker system - appears in sky after a random delay, removed after 10000t
    private static final Map<UUID, Integer> skyStalkerTimers = new HashMap<>();
    /**
     * False while the timer counts toward a spawn, true while sky stalkers exist and the same
     * timer counts toward SKY_STALKER_REMOVE_TICKS.
     */
    private static final Map<UUID, Boolean> skyStalkerActive = new HashMap<>();
    /**
     * Entities spawned for each player, kept so they can be removed even after the player moves
     * outside the 100-block search box.
     */
    private static final Map<UUID, List<StalkerEntity>> skyStalkerEntities = new HashMap<>();
    /**
     * Ticks the sky stalkers stay before removeSkyStalkers runs.
     */
    private static final int SKY_STALKER_REMOVE_TICKS = 10000;
    
    // Bed stalker system
    private static final Map<UUID, StalkerEntity> bedStalkers = new HashMap<>();
    /**
     * bedStalkers holds one stalker per player; playerSleeping stays null until the player's first
     * sleep or wake event, and the tick cleanup acts only when it is false.
     */
    private static final Map<UUID, Boolean> playerSleeping = new HashMap<>();
    
    // Window stalker system - appears outside windows every 20,000-60,000 ticks
    private static final Map<UUID, Integer> windowStalkerTimers = new HashMap<>();
    /**
     * Counter and threshold for window stalkers, used only from day 3.
     */
    private static final Map<UUID, Integer> windowStalkerNextEvent = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        // Only ServerPlayer instances whose level is a ServerLevel are tracked or can get a bed
        // stalker.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        
        // Marks the player sleeping before the roll, so the tick cleanup leaves any bed stalker
        // alone until wake-up stores false.
        playerSleeping.put(player.m_20148_(), true);
        
        // Integer division: 95999 gives day 3 and 96000 gives day 4, the first day a bed stalker
        // can appear.
        long currentDay = level.m_46468_() / 24000L;
        // Each sleep event on day 4 or later makes one float roll, and only a value under 0.1
        // spawns a stalker.
        if (currentDay >= 4 && level.f_46441_.m_188501_() < 0.1f) {
            spawnBedStalker(level, player);
        }
    }

    @SubscribeEvent
    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        
        playerSleeping.put(player.m_20148_(), false);
        
        // remove both clears the mapping and returns it, so a second wake event or the tick
        // cleanup finds nothing left to discard.
        StalkerEntity bedStalker = bedStalkers.remove(player.m_20148_());
        if (bedStalker != null && bedStalker.m_6084_()) {
            // The shared stare flag is cleared only when a mapped stalker passes m_6084_.
            GlobalMobStare.ACTIVE = false;
            bedStalker.m_146870_();
        }
    }

    /**
     * Places a BED_STARE stalker 2 blocks along the player's horizontal facing at the player's own
     * block height, with no fluid, floor or collision checks, turns it toward the player and
     * records it in bedStalkers for the wake-up cleanup.
     */
    private static void spawnBedStalker(ServerLevel level, ServerPlayer player) {
        StalkerEntity stalker = ModEntities.STALKER.get().m_20615_(level);
        if (stalker == null) return;

        stalker.setMode(StalkerEntity.Mode.BED_STARE);
        stalker.setBedStalker(true);
        
        Vec3 lookDir = StalkerEntity.horizontalFacing(player);

        // Example: a facing vector of (0, 0, 1) scaled by 2 puts the spawn 2 blocks toward +Z of
        // the player.
        Vec3 spawnDir = lookDir.m_82490_(2.0);
        Vec3 spawnPos = player.m_20182_().m_82549_(spawnDir);
        
        int x = Mth.m_14107_(spawnPos.f_82479_);
        int z = Mth.m_14107_(spawnPos.f_82481_);
        int y = Mth.m_14107_(player.m_20186_());
        
        BlockPos spawn = new BlockPos(x, y, z);
        
        // The offsets run from the spawn block's centre to the player, so the angle below is taken
        // from the stalker's spot toward the player.
        double dx = player.m_20185_() - (spawn.m_123341_() + 0.5);
        double dz = player.m_20189_() - (spawn.m_123343_() + 0.5);
        // Radians times 180/π gives degrees; every spawn path in this class uses the same -90
        // offset.
        float yaw = (float)(Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        
        stalker.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, yaw, 0.0F);
        stalker.m_5616_(yaw);
        stalker.f_20883_ = yaw;
        stalker.f_20884_ = yaw;
        
        // Added only after position and rotation are set, then mapped so wake-up can find it.
        level.m_7967_(stalker);
        bedStalkers.put(player.m_20148_(), stalker);
        
        LOGGER.info("[Stalker] BED STALKER spawned for {}", player.m_36316_().getName());
    }

    // ================================================================
    //  SERVER TICK — Random events
    // ================================================================
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so each event advances once per server tick instead of
        // twice.
        if (event.phase != TickEvent.Phase.END) return;
        for (ServerLevel level : event.getServer().m_129785_()) {
            for (ServerPlayer player : level.m_6907_()) {
                UUID pid = player.m_20148_();
                long currentDay = level.m_46468_() / 24000L;
                
                // Random door slams from day 2, scary sounds always
                if (currentDay >= 2) {
                    handleRandomDoors(level, player, pid);
                }
                // Walk sounds have no day gate, and handleScaryWalkSounds runs before
                // handleFootstepSequence, so a sequence started with a first delay of 1 plays its
                // first step on this same tick.
                handleScaryWalkSounds(level, player, pid);
                handleFootstepSequence(level, player, pid);
                
                // Sky stalkers appear from day 2
                if (currentDay >= 2) {
                    handleSkyStalkers(level, player, pid);
                }
                
                // Window stalker appears from day 3
                if (currentDay >= 3) {
                    handleWindowStalker(level, player, pid);
                }
                
                // Clean up bed stalkers
                Boolean sleeping = playerSleeping.get(pid);
                // Acts only after a wake event has stored false; players who never slept have no
                // entry and are skipped.
                if (sleeping != null && !sleeping) {
                    // Repeats the wake-up removal each tick; once the entry is gone remove returns
                    // null and nothing more happens.
                    StalkerEntity bedStalker = bedStalkers.remove(pid);
                    if (bedStalker != null && bedStalker.m_6084_()) {
                        GlobalMobStare.ACTIVE = false;
                        bedStalker.m_146870_();
                    }
                }
                
                // Chance to spawn a ground stalker
                handleStalkerSpawning(level, player, pid, currentDay);
            }
        }
    }

    /**
     * On reaching the threshold the counter and threshold are reset before the checks below, so a
     * blocked or failed spawn still waits a full new interval.
     */
    private static void handleStalkerSpawning(ServerLevel level, ServerPlayer player, UUID pid, long currentDay) {
        spawnTimers.putIfAbsent(pid, 0);
        if (!spawnNextEvent.containsKey(pid)) {
            // The threshold is 1800 plus the roll: a roll of 0 gives 1800 ticks and a roll of
            // 12600 gives 14400.
            spawnNextEvent.put(pid, 1800 + level.f_46441_.m_188503_(12601));
        }

        int timer = spawnTimers.get(pid) + 1;
        spawnTimers.put(pid, timer);

        // The counter is incremented before this comparison, so a threshold of 1800 is reached on
        // the 1800th call.
        if (timer < spawnNextEvent.get(pid)) return;

        spawnTimers.put(pid, 0);
        spawnNextEvent.put(pid, 1800 + level.f_46441_.m_188503_(12601));

        // Don't spawn if any ground stalker already exists nearby
        List<StalkerEntity> existing = level.m_45976_(StalkerEntity.class,
                player.m_20191_().m_82400_(220.0));
        // Sky, bed and window stalkers are not counted, so only a ground stalker within the
        // 220-block inflated box blocks a new one.
        long groundStalkers = existing.stream().filter(s -> !s.isSkyStalker() && !s.isBedStalker() && !s.isWindowStalker()).count();
        if (groundStalkers > 0) return;

        // Spawn based on current day with advanced AI
        spawnStalkerWithAdvancedAI(level, player, currentDay);
    }

    /**
     * Picks a mode for the day, takes the spot behind the player for BEHIND or one from
     * findVisibleSpawn360 otherwise, turns the stalker toward the player, writes its position to
     * GlobalMobStare and adds it to the level. Returns without spawning when no spot is found.
     */
    private static void spawnStalkerWithAdvancedAI(ServerLevel level, ServerPlayer player, long currentDay) {
        StalkerEntity stalker = ModEntities.STALKER.get().m_20615_(level);
        if (stalker == null) return;
        
        // Select mode based on day
        StalkerEntity.Mode selectedMode = selectModeForDay(currentDay, level);
        stalker.setMode(selectedMode);
        
        // Randomly choose to look at stalker or player with staring
        GlobalMobStare.LOOK_AT_STALKER = level.f_46441_.m_188499_();
        
        Vec3 found = null;
        
        // BEHIND uses the single spot behind the player with no line-of-sight test; all other
        // modes need sight both ways from findVisibleSpawn360.
        if (selectedMode == StalkerEntity.Mode.BEHIND) {
            found = spawnBehindPlayer(level, player, stalker);
        } else {
            found = findVisibleSpawn360(level, player, stalker);
        }
        
        // LOOK_AT_STALKER was already set above, so it changes even when the spawn fails here.
        if (found == null) {
            LOGGER.warn("[Stalker] Spawn failed for {} (no valid position)", player.m_36316_().getName());
            return;
        }
        
        double dx = player.m_20185_() - found.f_82479_;
        double dz = player.m_20189_() - found.f_82481_;
        float yaw = (float)(Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        
        stalker.m_7678_(found.f_82479_, found.f_82480_, found.f_82481_, yaw, 0.0F);
        stalker.m_5616_(yaw);
        stalker.f_20883_ = yaw;
        stalker.f_20884_ = yaw;
        
        stalker.setAdvancedAI(true);
        stalker.setSpawnTime(level.m_46467_());
        
        // Stare effect state
        GlobalMobStare.ACTIVE = true;
        // STALKER_Y is 1 above the feet height stored in found, the same offset used for window
        // stalkers.
        GlobalMobStare.STALKER_X = found.f_82479_;
        GlobalMobStare.STALKER_Y = found.f_82480_ + 1.0;
        GlobalMobStare.STALKER_Z = found.f_82481_;
        
        level.m_7967_(stalker);
        
        // Sometimes play a sound at the stalker's position
        if (level.f_46441_.m_188501_() < 0.4f) {
            level.m_5594_(null, stalker.m_20183_(), SoundEvents.f_12614_, SoundSource.HOSTILE, 0.6f, 0.9f);
        }
        
        LOGGER.info("[Stalker] Spawned for {} | MODE: {} | LookAt: {}",
                player.m_36316_().getName(), selectedMode.name(),
                GlobalMobStare.LOOK_AT_STALKER ? "STALKER" : "PLAYER");
    }

    /**
     * Tries up to MAX_ATTEMPTS random columns around the player, scanning each from top to bottom.
     * A block passes when its fluid state passes m_76178_, the block below fails m_60795_ and the
     * stalker's box fits there; the stalker is then put there with m_6034_ so m_142582_ can be
     * tested both ways, and the first block seen both ways is returned. Returns null once every
     * candidate fails.
     */
    private static Vec3 findVisibleSpawn360(ServerLevel level, ServerPlayer player, StalkerEntity stalker) {
        for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
            // Example: an angle of 0 and a distance of 30 put the column 30 blocks toward +X of
            // the player.
            double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
            double distance = 30.0 + level.f_46441_.m_188500_() * 20.0;
            double x = player.m_20185_() + Math.cos(angle) * distance;
            double z = player.m_20189_() + Math.sin(angle) * distance;
            
            int blockX = Mth.m_14107_(x);
            int blockZ = Mth.m_14107_(z);
            
            int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockX, blockZ);
            // Heights run from surfaceY + 6 down to surfaceY - 12 inclusive, 19 in all.
            for (int y = surfaceY + Y_SEARCH_UP; y >= surfaceY - Y_SEARCH_DOWN; y--) {
                BlockPos spawn = new BlockPos(blockX, y, blockZ);
                
                if (!level.m_6425_(spawn).m_76178_()) continue;
                BlockState belowState = level.m_8055_(spawn.m_7495_());
                if (belowState.m_60795_()) continue;
                
                // Shifts the stalker's current box by the gap between the candidate's block centre
                // and the stalker's position, giving the box it would fill standing there.
                AABB box = stalker.m_20191_().m_82386_(spawn.m_123341_() + 0.5 - stalker.m_20185_(),
                        spawn.m_123342_() - stalker.m_20186_(), spawn.m_123343_() + 0.5 - stalker.m_20189_());
                if (!level.m_45756_(stalker, box)) continue;
                
                // The candidate position is written into the stalker only so sight is tested from
                // that spot; the final placement happens in spawnStalkerWithAdvancedAI.
                stalker.m_6034_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
                
                if (player.m_142582_(stalker) && stalker.m_142582_(player)) {
                    return new Vec3(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
                }
            }
        }
        return null;
    }

    /**
     * Tests one block 3 blocks opposite the player's horizontal facing at the player's block
     * height, with the same fluid, floor and box checks as findVisibleSpawn360 but no sight check
     * and no retries; any failed check returns null.
     */
    private static Vec3 spawnBehindPlayer(ServerLevel level, ServerPlayer player, StalkerEntity stalker) {
        Vec3 lookDir = StalkerEntity.horizontalFacing(player);
        // Example: a player at x 10.5 with a facing vector of (1, 0, 0) gives behindPos x 7.5.
        Vec3 behindPos = player.m_20182_().m_82546_(lookDir.m_82490_(3.0));
        
        int x = Mth.m_14107_(behindPos.f_82479_);
        int y = Mth.m_14107_(player.m_20186_());
        int z = Mth.m_14107_(behindPos.f_82481_);
        
        BlockPos spawn = new BlockPos(x, y, z);
        
        if (!level.m_6425_(spawn).m_76178_()) return null;
        BlockState belowState = level.m_8055_(spawn.m_7495_());
        if (belowState.m_60795_()) return null;
        
        AABB box = stalker.m_20191_().m_82386_(spawn.m_123341_() + 0.5 - stalker.m_20185_(),
                spawn.m_123342_() - stalker.m_20186_(), spawn.m_123343_() + 0.5 - stalker.m_20189_());
        if (!level.m_45756_(stalker, box)) return null;
        
        return new Vec3(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
    }

    /**
     * Day values of 0 or below are treated as day 1, so ground stalkers spawned before day 1
     * always use HIDE. Each later band adds one more mode, chosen by m_188503_ over 2 outcomes on
     * day 2, 3 on days 3 and 4, and 4 from day 5 on.
     */
    private static StalkerEntity.Mode selectModeForDay(long day, ServerLevel level) {
        if (day <= 0) day = 1;
        if (day == 1) {
            return StalkerEntity.Mode.HIDE;
        } else if (day == 2) {
            return level.f_46441_.m_188503_(2) == 0 ? StalkerEntity.Mode.HIDE : StalkerEntity.Mode.BEHIND;
        } else if (day == 3 || day == 4) {
            int roll = level.f_46441_.m_188503_(3);
            if (roll == 0) return StalkerEntity.Mode.HIDE;
            if (roll == 1) return StalkerEntity.Mode.BEHIND;
            return StalkerEntity.Mode.STATIC_RUSH;
        } else {
            int roll = level.f_46441_.m_188503_(4);
            if (roll == 0) return StalkerEntity.Mode.HIDE;
            if (roll == 1) return StalkerEntity.Mode.BEHIND;
            if (roll == 2) return StalkerEntity.Mode.STATIC_RUSH;
            return StalkerEntity.Mode.THUNDER_CHASE;
        }
    }

    private static void handleWindowStalker(ServerLevel level, ServerPlayer player, UUID pid) {
        windowStalkerTimers.putIfAbsent(pid, 0);
        if (!windowStalkerNextEvent.containsKey(pid)) {
            // The threshold is 20000 plus the roll, so a roll of 40000 gives 60000 ticks.
            windowStalkerNextEvent.put(pid, 20000 + level.f_46441_.m_188503_(40001));
        }
        
        int timer = windowStalkerTimers.get(pid) + 1;
        windowStalkerTimers.put(pid, timer);
        
        if (timer >= windowStalkerNextEvent.get(pid)) {
            windowStalkerTimers.put(pid, 0);
            windowStalkerNextEvent.put(pid, 20000 + level.f_46441_.m_188503_(40001));
            // The result of spawnWindowStalker is ignored, so a search that finds no window still
            // restarts the interval.
            spawnWindowStalker(level, player);
        }
    }

    /**
     * Scans a 41 × 16 × 41 box around the player, 26896 blocks, for blocks in the
     * BlockTags.f_13049_ tag or whose block toString contains "glass". For each such block and
     * each horizontal side, the neighbour on that side becomes a candidate when it passes m_60795_
     * and the neighbour on the opposite side fails m_45527_. One candidate is picked by roll;
     * returns false when there are none or the entity cannot be created.
     */
    private static boolean spawnWindowStalker(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        int searchRadius = 20;
        
        List<BlockPos> windows = new ArrayList<>();
        
        for (int x = -searchRadius; x <= searchRadius; x++) {
            for (int y = -5; y <= 10; y++) {
                for (int z = -searchRadius; z <= searchRadius; z++) {
                    BlockPos checkPos = playerPos.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(checkPos);
                    
                    if (state.m_204336_(BlockTags.f_13049_) || state.m_60734_().toString().toLowerCase().contains("glass")) {
                        for (Direction dir : Direction.Plane.HORIZONTAL) {
                            BlockPos outside = checkPos.m_121945_(dir);
                            BlockPos inside = checkPos.m_121945_(dir.m_122424_());
                            
                            if (level.m_8055_(outside).m_60795_() && !level.m_45527_(inside)) {
                                // The same position can be added several times, from different
                                // window blocks or sides, which raises its chance of being picked.
                                windows.add(outside);
                            }
                        }
                    }
                }
            }
        }
        
        if (windows.isEmpty()) return false;
        
        // The bound is windows.size(), which is non-zero because of the empty check above.
        BlockPos windowPos = windows.get(level.f_46441_.m_188503_(windows.size()));
        StalkerEntity stalker = ModEntities.STALKER.get().m_20615_(level);
        if (stalker == null) return false;
        
        stalker.setMode(StalkerEntity.Mode.WINDOW_STARE);
        stalker.setWindowStalker(true);
        
        double dx = player.m_20185_() - (windowPos.m_123341_() + 0.5);
        double dz = player.m_20189_() - (windowPos.m_123343_() + 0.5);
        float yaw = (float)(Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        
        // Placed at the candidate's block centre and feet height, turned toward the player with
        // the same yaw formula as the other spawns.
        stalker.m_7678_(windowPos.m_123341_() + 0.5, windowPos.m_123342_(), windowPos.m_123343_() + 0.5, yaw, 0.0F);
        stalker.m_5616_(yaw);
        stalker.f_20883_ = yaw;
        stalker.f_20884_ = yaw;
        
        // The stare fields point one block above the window stalker's feet, and LOOK_AT_STALKER is
        // drawn here, after positioning.
        GlobalMobStare.ACTIVE = true;
        GlobalMobStare.LOOK_AT_STALKER = level.f_46441_.m_188499_();
        GlobalMobStare.STALKER_X = windowPos.m_123341_() + 0.5;
        GlobalMobStare.STALKER_Y = windowPos.m_123342_() + 1.0;
        GlobalMobStare.STALKER_Z = windowPos.m_123343_() + 0.5;
        
        level.m_7967_(stalker);
        LOGGER.info("[Stalker] WINDOW STALKER spawned at ({}, {}, {})", windowPos.m_123341_(), windowPos.m_123342_(), windowPos.m_123343_());
        return true;
    }

    /**
     * Spawns at once and sets the active flag, so from day 2 on handleSkyStalkers removes these
     * after SKY_STALKER_REMOVE_TICKS like timed ones.
     */
    public static void forceSpawnSkyStalkers(ServerLevel level, ServerPlayer player) {
        spawnSkyStalkers(level, player, player.m_20148_());
    }

    /**
     * Skips the window timer and day gate; returns spawnWindowStalker's result.
     */
    public static boolean forceSpawnWindowStalker(ServerLevel level, ServerPlayer player) {
        return spawnWindowStalker(level, player);
    }

    /**
     * Uses the tick handler's day calculation but bypasses the interval and the nearby
     * ground-stalker check.
     */
    public static void forceSpawnStalker(ServerLevel level, ServerPlayer player) {
        long currentDay = level.m_46468_() / 24000L;
        spawnStalkerWithAdvancedAI(level, player, currentDay);
    }

    // ================================================================
    //  RANDOM DOOR SLAMS
    // ================================================================
    private static void handleRandomDoors(ServerLevel level, ServerPlayer player, UUID pid) {
        // These counters are created on the first tick from day 2, so they do not advance on days
        // 0 and 1.
        doorTimers.putIfAbsent(pid, 0);
        if (!doorNextEvent.containsKey(pid)) {
            doorNextEvent.put(pid, 1000 + level.f_46441_.m_188503_(9001)); // 50-500 seconds
        }

        int timer = doorTimers.get(pid) + 1;
        doorTimers.put(pid, timer);

        if (timer >= doorNextEvent.get(pid)) {
            doorTimers.put(pid, 0);
            doorNextEvent.put(pid, 1000 + level.f_46441_.m_188503_(9001));
            
            // The door search runs even when no door is near, and the interval has already
            // restarted.
            toggleRandomNearbyDoor(level, player);
        }
    }

    /**
     * Collects lower halves of DoorBlock blocks in a cylinder of radius 40 spanning y -5 to 5
     * around the player, picks one by roll, flips its f_52727_ value and plays one of two sounds
     * depending on the new value.
     */
    private static void toggleRandomNearbyDoor(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        int searchRadius = 40;
        List<BlockPos> doors = new ArrayList<>();
        
        for (int x = -searchRadius; x <= searchRadius; x++) {
            for (int y = -5; y <= 5; y++) {
                for (int z = -searchRadius; z <= searchRadius; z++) {
                    // Keeps only columns inside the circle: x 24, z 32 gives 576 + 1024 = 1600 and
                    // is kept, while x 30, z 30 gives 1800 and is skipped.
                    if (x*x + z*z <= searchRadius*searchRadius) {
                        BlockPos checkPos = playerPos.m_7918_(x, y, z);
                        BlockState state = level.m_8055_(checkPos);
                        
                        if (state.m_60734_() instanceof DoorBlock) {
                            // Only the LOWER half is collected, so a two-block door is counted
                            // once; the upper half is found by stepping up from it.
                            if (state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER) {
                                doors.add(checkPos);
                            }
                        }
                    }
                }
            }
        }
        
        if (!doors.isEmpty()) {
            BlockPos doorPos = doors.get(level.f_46441_.m_188503_(doors.size()));
            BlockState doorState = level.m_8055_(doorPos);
            boolean isOpen = doorState.m_61143_(DoorBlock.f_52727_);
            boolean newState = !isOpen;
            
            // The lower half is written first; the block above gets the same value only if it is
            // also a DoorBlock.
            level.m_7731_(doorPos, doorState.m_61124_(DoorBlock.f_52727_, newState), 3);
            
            BlockPos upperPos = doorPos.m_7494_();
            BlockState upperState = level.m_8055_(upperPos);
            if (upperState.m_60734_() instanceof DoorBlock) {
                level.m_7731_(upperPos, upperState.m_61124_(DoorBlock.f_52727_, newState), 3);
            }
            
            if (newState) {
                level.m_5594_(null, doorPos, SoundEvents.f_12627_, SoundSource.BLOCKS, 0.8f, 0.9f);
            } else {
                level.m_5594_(null, doorPos, SoundEvents.f_12626_, SoundSource.BLOCKS, 0.8f, 0.9f);
            }
        }
    }

    // ================================================================
    //  SCARY WALK SOUNDS
    // ================================================================
    private static void handleScaryWalkSounds(ServerLevel level, ServerPlayer player, UUID pid) {
        // While a sequence still has steps left the walk timer is frozen, so a new sequence never
        // starts over a running one and the wait resumes after it ends.
        if (footstepSequence.containsKey(pid) && footstepSequence.get(pid)[0] > 0) return;
        
        scaryWalkTimers.putIfAbsent(pid, 0);
        if (!scaryWalkNextEvent.containsKey(pid)) {
            // The threshold is 800 plus the roll, so a roll of 7200 gives 8000 ticks.
            scaryWalkNextEvent.put(pid, 800 + level.f_46441_.m_188503_(7201));
        }

        int timer = scaryWalkTimers.get(pid) + 1;
        scaryWalkTimers.put(pid, timer);

        if (timer >= scaryWalkNextEvent.get(pid)) {
            scaryWalkTimers.put(pid, 0);
            scaryWalkNextEvent.put(pid, 800 + level.f_46441_.m_188503_(7201));
            
            startFootstepSequence(level, player, pid);
        }
    }

    /**
     * Picks a start point at a random angle and a distance of 5 plus a scaled roll from the
     * player, at the player's y, and stores it with the angle; the step count is 3 plus a roll and
     * the first delay 1 plus a roll, both counted down by handleFootstepSequence.
     */
    private static void startFootstepSequence(ServerLevel level, ServerPlayer player, UUID pid) {
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        double distance = 5.0 + level.f_46441_.m_188500_() * 15.0;
        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;
        double y = player.m_20186_();
        
        footstepOrigins.put(pid, new double[]{x, y, z, angle});
        
        // {steps remaining, ticks until next step, steps taken}
        int stepCount = 3 + level.f_46441_.m_188503_(3);
        int firstDelay = 1 + level.f_46441_.m_188503_(5);
        footstepSequence.put(pid, new int[]{stepCount, firstDelay, 0});
    }

    /**
     * Counts the delay down once per tick; when it reaches 0 it plays one step, updates the step
     * counters, and then either draws the next delay or removes both entries.
     */
    private static void handleFootstepSequence(ServerLevel level, ServerPlayer player, UUID pid) {
        int[] seq = footstepSequence.get(pid);
        if (seq == null || seq[0] <= 0) return;
        
        seq[1]--;
        // Example: a delay of 3 plays on the third call, and a delay of 1 plays on the first.
        if (seq[1] > 0) return;
        
        double[] origin = footstepOrigins.get(pid);
        // Without an origin the step cannot be placed, so the sequence is dropped and the paused
        // walk timer runs again.
        if (origin == null) {
            footstepSequence.remove(pid);
            return;
        }
        
        // Steps move outward 1.2 blocks apart along the stored angle: taken counts 0, 1 and 2 give
        // offsets 0, 1.2 and 2.4.
        double stepOffset = seq[2] * 1.2;
        double stepX = origin[0] + Math.cos(origin[3]) * stepOffset;
        double stepZ = origin[2] + Math.sin(origin[3]) * stepOffset;
        double stepY = origin[1];
        
        float pitch = 0.6f + level.f_46441_.m_188501_() * 0.35f;
        float volume = 0.3f + level.f_46441_.m_188501_() * 0.25f;
        
        // A float roll under 0.5 picks f_12614_, otherwise f_12383_; volume and pitch are drawn
        // anew for each step.
        if (level.f_46441_.m_188501_() < 0.5f) {
            // The (int) casts truncate toward zero, so -3.7 becomes -3, not -4.
            level.m_5594_(null, new BlockPos((int)stepX, (int)stepY, (int)stepZ), 
                SoundEvents.f_12614_, SoundSource.HOSTILE, volume, pitch);
        } else {
            level.m_5594_(null, new BlockPos((int)stepX, (int)stepY, (int)stepZ), 
                SoundEvents.f_12383_, SoundSource.HOSTILE, volume, pitch);
        }
        
        seq[0]--;
        seq[2]++;
        
        if (seq[0] > 0) {
            int minDelay, maxDelay;
            // Two separate rolls: a first value under 0.3 gives 4 to 7 ticks; otherwise a fresh
            // value under 0.5 gives 7 to 11, else 10 to 18.
            if (level.f_46441_.m_188501_() < 0.3f) {
                minDelay = 4; maxDelay = 7;
            } else if (level.f_46441_.m_188501_() < 0.5f) {
                minDelay = 7; maxDelay = 11;
            } else {
                minDelay = 10; maxDelay = 18;
            }
            // The bound is the size of the range: for 4 to 7 it is 7 - 4 + 1 = 4.
            seq[1] = minDelay + level.f_46441_.m_188503_(maxDelay - minDelay + 1);
        } else {
            // Both entries go once the last step has played, which also lets the walk timer run
            // again.
            footstepSequence.remove(pid);
            footstepOrigins.remove(pid);
        }
    }

    // ================================================================
    //  SKY STALKERS - spawn after a random delay, remove after 10000t
    // ================================================================
    private static void handleSkyStalkers(ServerLevel level, ServerPlayer player, UUID pid) {
        // Two phases share skyStalkerTimers: while inactive it counts toward a spawn, while active
        // it counts toward removal. spawnSkyStalkers sets the flag and zeroes the timer, and the
        // removal branch resets both.
        skyStalkerTimers.putIfAbsent(pid, 0);
        skyStalkerActive.putIfAbsent(pid, false);
        
        if (!skyStalkerActive.get(pid)) {
            int timer = skyStalkerTimers.get(pid) + 1;
            skyStalkerTimers.put(pid, timer);
            
            // The threshold is drawn again on every tick rather than stored, so each tick compares
            // the counter with a fresh 30000 plus roll.
            if (timer > 30000 + level.f_46441_.m_188503_(30001)) {
                skyStalkerTimers.put(pid, 0);
                spawnSkyStalkers(level, player, pid);
            }
        } else {
            int timer = skyStalkerTimers.get(pid) + 1;
            skyStalkerTimers.put(pid, timer);
            
            // With SKY_STALKER_REMOVE_TICKS at 10000, removal runs on the 10000th active tick.
            if (timer >= SKY_STALKER_REMOVE_TICKS) {
                removeSkyStalkers(level, player);
                skyStalkerActive.put(pid, false);
                skyStalkerTimers.put(pid, 0);
            }
        }
    }

    /**
     * Spawns 5 plus a roll of SKY_STARE stalkers, each at a random angle and scaled distance
     * around the player and 40 blocks above the player's y, facing the player with pitch 90. Each
     * is recorded for this player, then the player enters the active phase and ACTIVE is set. A
     * null entity is skipped, yet the log still reports count.
     */
    private static void spawnSkyStalkers(ServerLevel level, ServerPlayer player, UUID pid) {
        int count = 5 + level.f_46441_.m_188503_(2);
        for (int i = 0; i < count; i++) {
            StalkerEntity stalker = ModEntities.STALKER.get().m_20615_(level);
            if (stalker == null) continue;
            
            stalker.setMode(StalkerEntity.Mode.SKY_STARE);
            stalker.setSkyStalker(true);
            stalker.m_20242_(true);
            
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double dist = level.f_46441_.m_188500_() * 40.0;
            double x = player.m_20185_() + Math.cos(angle) * dist;
            double z = player.m_20189_() + Math.sin(angle) * dist;
            double y = player.m_20186_() + 40.0;
            
            double dx = player.m_20185_() - x;
            double dz = player.m_20189_() - z;
            float yaw = (float)(Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            
            stalker.m_7678_(x, y, z, yaw, 90.0F);
            stalker.m_5616_(yaw);
            stalker.f_20883_ = yaw;
            stalker.f_20884_ = yaw;
            
            level.m_7967_(stalker);
            // Appends to any list already stored, so a forced spawn during the active phase adds
            // to the same removal list.
            skyStalkerEntities.computeIfAbsent(pid, k -> new ArrayList<>()).add(stalker);
        }
        
        skyStalkerActive.put(pid, true);
        // Zeroing here starts the 10000-tick removal countdown from this spawn, including forced
        // ones.
        skyStalkerTimers.put(pid, 0);
        GlobalMobStare.ACTIVE = true;
        LOGGER.info("[Stalker] Spawned {} SKY STALKERS above {}", count, player.m_36316_().getName());
    }

    private static void removeSkyStalkers(ServerLevel level, ServerPlayer player) {
        // Sky stalkers inside a 100-block inflate of the player's box are removed, and with them
        // those spawned for this player, however far the player has moved since.
        List<StalkerEntity> skyStalkers = level.m_45976_(StalkerEntity.class, 
            player.m_20191_().m_82400_(100.0));
        // remove also clears the tracking list, so the next removal for this player starts empty.
        List<StalkerEntity> spawned = skyStalkerEntities.remove(player.m_20148_());
        if (spawned != null) skyStalkers.addAll(spawned);
        
        for (StalkerEntity stalker : skyStalkers) {
            // The isSkyStalker check leaves ground, bed and window stalkers in the nearby box
            // untouched.
            if (stalker.isSkyStalker()) {
                stalker.m_146870_();
            }
        }
        
        // ACTIVE is cleared here whatever set it.
        GlobalMobStare.ACTIVE = false;
    }
}
