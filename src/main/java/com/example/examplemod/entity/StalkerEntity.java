/*
 * Runs a stalking mob's server-side behaviour in one of seven modes chosen through setMode. The
 * main update method publishes the mob's position to GlobalMobStare and lets the three stare modes
 * run and return early. Otherwise it finds the nearest living player within 128 blocks, turns the
 * head toward them, and tracks whether the player is looking at the mob and whether the mob can
 * see the player. It then hands off to the HIDE, THUNDER_CHASE, STATIC_RUSH or BEHIND handler.
 * Chases and rushes start a storm, lightning and chase audio. They end in cleanUp, which stops the
 * chase sound, resets GlobalMobStare, restores the weather captured on the first update and
 * removes the mob.
 */
package com.example.examplemod.entity;

import com.example.examplemod.GlobalMobStare;
import com.example.examplemod.ModSounds;
import com.example.examplemod.network.ModNetworking;
import com.example.examplemod.network.ScreenOverlayPacket;
import com.example.examplemod.network.StopSoundsPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class StalkerEntity extends Mob {

    // ── Tuning ────────────────────────────────────────────────────────────────
    private static final double LOOK_CONE_DEGREES = 6.0;   // tight cone used to detect the player looking at the mob
    private static final double BASE_MOVE_SPEED = 0.42;
    private static final double NAV_SPEED = 1.35;
    private static final float HIT_DISTANCE = 1.5F;
    private static final double RUSH_TRIGGER_DISTANCE = 10.0; // STATIC_RUSH: player comes within 10 blocks
    private static final double FOLLOW_DISTANCE = 50.0;
    private static final int DESPAWN_TICKS = 20 * 50;                    // 1,000 ticks = 50 seconds
    private static final int CHASE_SOUND_INTERVAL = 80;
    /**
     * Range used by getDistanceVolume: VOLUME_MAX at VOLUME_DIST_NEAR blocks or closer, falling
     * linearly to VOLUME_MIN at VOLUME_DIST_FAR or beyond.
     */
    private static final float VOLUME_MIN = 0.25F;
    private static final float VOLUME_MAX = 2.5F;
    private static final double VOLUME_DIST_FAR = 50.0;
    private static final double VOLUME_DIST_NEAR = 2.0;

    /**
     * SKY_STARE, BED_STARE and WINDOW_STARE are handled before the player search and never reach
     * the chase, look or hit logic; the other four modes share that bookkeeping.
     */
    public enum Mode {HIDE, THUNDER_CHASE, STATIC_RUSH, BEHIND, SKY_STARE, BED_STARE, WINDOW_STARE}

    /**
     * Stays THUNDER_CHASE unless setMode is called before the first update that reads it.
     */
    private Mode mode = Mode.THUNDER_CHASE;
    /**
     * chasing, rushing, triggeredThunder, hasHit, hasBeenSeen and chaseStartPlayed are only ever
     * set to true, so each one-shot effect happens at most once per mob and a chase ends only with
     * the mob's removal.
     */
    private boolean chasing = false;
    private boolean rushing = false;
    private boolean triggeredThunder = false;
    private boolean hasHit = false;
    /**
     * Previous update's look result, kept so a look is reported once when it begins rather than on
     * every update it lasts.
     */
    private boolean wasLookedAtLastTick = false;
    private boolean checkedSpawnPosition = false;
    /**
     * Only decides whether stopChaseSound sends its stop packet; set whenever a chase or rush
     * sound is started.
     */
    private boolean chaseSoundPlaying = false;
    private boolean chaseStartPlayed = false;
    private int chaseSoundTimer = 0;
    private int footstepTimer = 0;
    /**
     * wasRaining and wasThundering are written once, on the first non-stare update, and read only
     * by restoreWeather.
     */
    private boolean wasRaining = false;
    private boolean wasThundering = false;
    /**
     * Consecutive updates in which the mob lacked line of sight to the player; THUNDER_CHASE
     * breaks blocks past BREAK_DELAY_TICKS and BreakGlassGoal activates past 20.
     */
    private int ticksSinceLastSeen = 0;
    private static final int BREAK_DELAY_TICKS = 60;

    // Structure stalker flags
    private boolean skyStalker = false;
    private boolean bedStalker = false;
    private boolean windowStalker = false;
    private boolean advancedAI = false;
    /**
     * Compared with the level's game time in handleAdvancedAI, so it must be set in the same time
     * base when the mob is placed.
     */
    private long spawnTime = 0;
    private boolean hasBeenSeen = false;
    private int ticksNotSeen = 0;

    public StalkerEntity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public void setMode(Mode newMode) {
        this.mode = newMode;
    }

    public Mode getMode() {
        return this.mode;
    }

    public boolean isSkyStalker() {
        return this.skyStalker;
    }

    public void setSkyStalker(boolean value) {
        this.skyStalker = value;
    }

    public boolean isBedStalker() {
        return this.bedStalker;
    }

    public void setBedStalker(boolean value) {
        this.bedStalker = value;
    }

    public boolean isWindowStalker() {
        return this.windowStalker;
    }

    public void setWindowStalker(boolean value) {
        this.windowStalker = value;
    }

    public void setAdvancedAI(boolean value) {
        this.advancedAI = value;
    }

    public void setSpawnTime(long time) {
        this.spawnTime = time;
    }

    /**
     * True for either chase style; both flags only go from false to true, so once this is true it
     * stays true.
     */
    public boolean isChasing() {
        return this.chasing || this.rushing;
    }

    @Override
    protected void m_8099_() {
        // Door opening and BreakGlassGoal go into one selector at priorities 1 and 2, and
        // nearest-player targeting goes into the other.
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(2, new BreakGlassGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0)
                .m_22268_(Attributes.f_22279_, BASE_MOVE_SPEED)
                .m_22268_(Attributes.f_22277_, 128.0);
    }

    @Override
    public void m_7311_(int ticks) {
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false for every source and amount.
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The parent update always runs first; everything below runs only on the server side.
        if (!(this.m_9236_() instanceof ServerLevel level)) return;

        this.m_20095_();

        // UPDATE GLOBAL MOB STARE POSITION AT THE START
        GlobalMobStare.STALKER_X = this.m_20185_();
        GlobalMobStare.STALKER_Y = this.m_20188_();
        GlobalMobStare.STALKER_Z = this.m_20189_();

        // EARLY RETURNS for special modes
        if (this.mode == Mode.SKY_STARE) {
            // Stare modes re-mark the global stare active on every update and return before the
            // spawn check, weather capture and 128-block search, so their chase and weather state
            // is never touched.
            GlobalMobStare.ACTIVE = true;
            handleSkyStareMode(level);
            // COMPLETE MOVEMENT CANCELLATION
            this.m_6710_(null);
            this.m_21573_().m_26573_();
            return;
        }

        if (this.mode == Mode.BED_STARE) {
            GlobalMobStare.ACTIVE = true;
            handleBedStareMode(level);
            this.m_6710_(null);
            this.m_21573_().m_26573_();
            return;
        }

        if (this.mode == Mode.WINDOW_STARE) {
            GlobalMobStare.ACTIVE = true;
            handleWindowStareMode(level);
            return;
        }

        // Runs once per mob, on its first update outside the stare modes.
        if (!this.checkedSpawnPosition) {
            this.checkedSpawnPosition = true;
            // Captured before any storm this mob starts, so restoreWeather returns to the
            // pre-chase state rather than the storm, and before the spawn check, so a mob removed
            // by it restores the rain and thunder it found.
            this.wasRaining = level.m_46471_();
            this.wasThundering = level.m_46470_();
            BlockPos pos = this.m_20183_();
            // A mob that fails this position test is removed at once through cleanUp with a null
            // player; the sound stop inside only acts on a ServerPlayer, so the null is harmless
            // there.
            if (this.m_20069_()
                    || this.m_9236_().m_8055_(pos).m_278721_()
                    || this.m_9236_().m_8055_(pos.m_7495_()).m_278721_()) {
                this.cleanUp(null, level);
                return;
            }
        }

        // Set on every update that gets this far; cleanUp and the self-removal branches are what
        // clear it.
        GlobalMobStare.ACTIVE = true;

        Player player = this.m_9236_().m_45930_(this, 128.0);
        // With no living player in range the mob just halts navigation, and no counters advance,
        // so look and sight tracking resume from their previous values.
        if (player == null || !player.m_6084_()) {
            this.m_21573_().m_26573_();
            return;
        }

        // ADVANCED AI - only while not chasing or rushing
        if (this.advancedAI && !this.chasing && !this.rushing) {
            // Because chasing and rushing never reset, advanced positioning stops for good once
            // either starts.
            handleAdvancedAI(level, player);
        }

        // FOOTSTEP SOUNDS (only during chase/rush)
        if ((this.chasing || this.rushing) && this.m_20184_().m_82556_() > 0.001) {
            // Counts only while moving, with squared velocity above 0.001. The counter wraps after
            // passing 10, so every 11th moving update gets a 30% chance, about one footstep per 37
            // moving updates.
            this.footstepTimer++;
            if (this.footstepTimer > 10) {
                this.footstepTimer = 0;
                if (level.f_46441_.m_188501_() < 0.3F) playFootstepSound(level);
            }
        }

        // ONLY follow player if NOT in special modes
        double distanceToPlayer = this.m_20270_(player);
        // Catch-up teleporting is skipped while rushing, in BEHIND and with advancedAI, since
        // those cases place the mob through their own movement.
        if (distanceToPlayer > FOLLOW_DISTANCE && !this.rushing && this.mode != Mode.BEHIND && !this.advancedAI) {
            followPlayerCloser(level, player);
        }

        // Look at player ONLY in normal modes
        double dx = player.m_20185_() - this.m_20185_();
        double dz = player.m_20189_() - this.m_20189_();
        double dy = player.m_20188_() - this.m_20188_();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);

        float headYaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        // Pitch is negated so a higher player gives a negative value; for example, a player 3
        // blocks higher and 4 away horizontally gives 36.9 degrees, stored as -36.9.
        float headPitch = (float) -(Mth.m_14136_(dy, horizontalDist) * (180.0 / Math.PI));

        this.m_5616_(headYaw);
        this.f_20886_ = headYaw;
        this.m_146926_(headPitch);
        this.f_19860_ = headPitch;

        // Tight cone look check; BEHIND uses its own 90° field-of-view check instead.
        boolean lookedAt = isPlayerLookingAtMe(player, LOOK_CONE_DEGREES) && player.m_142582_(this);
        // True only on the update a look begins. A gaze held for 40 updates yields true once, and
        // looking away and back yields it again.
        boolean lookStarted = lookedAt && !this.wasLookedAtLastTick;
        this.wasLookedAtLastTick = lookedAt;

        // hasBeenSeen is read only by the advanced-AI despawn check.
        if (lookedAt) {
            hasBeenSeen = true;
            ticksNotSeen = 0;
        } else {
            ticksNotSeen++;
        }

        // The mob's own line of sight, separate from the player's check inside lookedAt; it drives
        // the hit test and the obstacle-breaking timers.
        boolean canSeePlayer = this.m_142582_(player);
        if (canSeePlayer) {
            this.ticksSinceLastSeen = 0;
        } else {
            this.ticksSinceLastSeen++;
        }

        // Mode-specific behavior
        if (this.mode == Mode.HIDE) {
            // Exactly one handler runs for the four remaining modes. A handler may remove the mob,
            // yet this update still continues into the hit check below.
            handleHideMode(level, player, lookStarted);
        } else if (this.mode == Mode.THUNDER_CHASE) {
            handleThunderChaseMode(level, player, lookStarted, canSeePlayer);
        } else if (this.mode == Mode.STATIC_RUSH) {
            handleStaticRushMode(level, player, canSeePlayer, lookStarted);
        } else if (this.mode == Mode.BEHIND) {
            handleBehindMode(level, player, lookedAt);
        }

        // Hit player — immediately eliminate on contact
        if (!this.hasHit && canSeePlayer && this.m_20270_(player) <= HIT_DISTANCE && (this.chasing || this.rushing)) {
            // Needs an active chase or rush, sight of the player and at most 1.5 blocks. hasHit
            // keeps it to one hit even though the update keeps running after cleanUp.
            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.STALKER_HIT.get(), SoundSource.HOSTILE, 2.0F, 1.0F);
            player.m_21153_(0.0F);
            this.hasHit = true;
            // The custom stop packet goes out before cleanUp sends its own stop for the chase
            // sound.
            stopAllSounds(player);
            cleanUp(player, level);
        }
    }

    // ===== Advanced AI for structure stalkers =====
    private void handleAdvancedAI(ServerLevel level, Player player) {
        // Example: spawnTime 5000 and game time 6001 give 1001, which is above DESPAWN_TICKS, so a
        // mob never looked at is removed.
        long ticksAlive = level.m_46467_() - this.spawnTime;

        // If been alive for too long without being seen, despawn
        if (!hasBeenSeen && ticksAlive > DESPAWN_TICKS) {
            cleanUp(player, level);
            return;
        }

        // Position behind player's blind spot
        boolean playerLooking = isPlayerLookingAtMe(player, 90.0);

        // Uses a 90-degree cone, not LOOK_CONE_DEGREES. The mob moves only while it is more than
        // 90 degrees off the player's look, and it freezes otherwise.
        if (!playerLooking) {
            // Move to behind player
            Vec3 playerLook = horizontalFacing(player);
            // The target is 8 blocks opposite the player's flat facing, at the player's height. It
            // is recomputed on every update, so the path follows as the player turns.
            Vec3 behindPos = player.m_20182_().m_82546_(playerLook.m_82490_(8.0));
            this.m_21573_().m_26519_(behindPos.f_82479_, behindPos.f_82480_, behindPos.f_82481_, 0.8);
        } else {
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
        }
    }

    // ===== Sky Stare =====
    private void handleSkyStareMode(ServerLevel level) {
        this.m_20242_(true);  // No gravity - FORCES MOB TO FLOAT

        // COMPLETELY STOP ALL MOVEMENT
        this.m_20256_(Vec3.f_82478_);  // Zero velocity
        this.m_21573_().m_26573_();    // Stop navigation
        this.m_6710_(null);            // Clear target

        // Uses its own 200-block search, independent of the 128-block search in the main update.
        Player player = this.m_9236_().m_45930_(this, 200.0);
        if (player == null) return;

        // ONLY rotate head to look at player
        double dx = player.m_20185_() - this.m_20185_();
        double dz = player.m_20189_() - this.m_20189_();
        double dy = player.m_20188_() - this.m_20188_();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);

        // When the player is almost straight above or below, the horizontal angle is unstable, so
        // head and body keep their previous rotation.
        if (horizontalDist > 0.1) {
            float headYaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            float headPitch = (float) -(Mth.m_14136_(dy, horizontalDist) * (180.0 / Math.PI));

            this.m_5616_(headYaw);
            this.f_20886_ = headYaw;
            this.m_146926_(headPitch);
            this.f_19860_ = headPitch;

            // Body faces same direction
            this.f_20883_ = headYaw;
            this.f_20884_ = headYaw;
        }
    }

    // ===== Bed Stare =====
    private void handleBedStareMode(ServerLevel level) {
        // NO MOVEMENT AT ALL - just stare
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        this.m_6710_(null);

        // With no player within 20 blocks it returns early, so removal waits until a player inside
        // that range is found.
        Player player = this.m_9236_().m_45930_(this, 20.0);
        if (player == null) return;

        // ONLY rotate head to look at player
        double dx = player.m_20185_() - this.m_20185_();
        double dz = player.m_20189_() - this.m_20189_();
        double dy = player.m_20188_() - this.m_20188_();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);

        if (horizontalDist > 0.1) {
            float headYaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            float headPitch = (float) -(Mth.m_14136_(dy, horizontalDist) * (180.0 / Math.PI));

            this.m_5616_(headYaw);
            this.f_20886_ = headYaw;
            this.m_146926_(headPitch);
            this.f_19860_ = headPitch;

            this.f_20883_ = headYaw;
            this.f_20884_ = headYaw;
        }

        // Despawn once the player is no longer sleeping
        if (!player.m_5803_()) {
            // This removal bypasses cleanUp: only ACTIVE is cleared, and GlobalMobStare.reset and
            // the weather restore do not run.
            GlobalMobStare.ACTIVE = false;
            this.m_146870_();
        }
    }

    // ===== Window Stare =====
    private void handleWindowStareMode(ServerLevel level) {
        // NO MOVEMENT AT ALL - just stare through window
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        this.m_6710_(null);

        Player player = this.m_9236_().m_45930_(this, 50.0);
        if (player == null) return;

        // Despawn when player gets close AND has line of sight to the mob
        if (this.m_20270_(player) < 8.0 && player.m_142582_(this)) {
            GlobalMobStare.ACTIVE = false;
            this.m_146870_();
        }
    }

    private void playFootstepSound(ServerLevel level) {
        // Picks one of two step sounds with equal odds, at volume 0.5 and a pitch between 0.9 and
        // 1.1.
        if (level.f_46441_.m_188501_() < 0.5F) {
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_11992_, SoundSource.HOSTILE, 0.5F,
                    0.9F + level.f_46441_.m_188501_() * 0.2F);
        } else {
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_12450_, SoundSource.HOSTILE, 0.5F,
                    0.9F + level.f_46441_.m_188501_() * 0.2F);
        }
    }

    private void followPlayerCloser(ServerLevel level, Player player) {
        Vec3 playerLook = horizontalFacing(player);
        // Example: a player at (100, y, 100) facing +X gives the spot (60, y, 100), and the
        // heightmap then supplies the top Y there.
        Vec3 behindPlayer = player.m_20182_().m_82546_(playerLook.m_82490_(40.0));

        int x = Mth.m_14107_(behindPlayer.f_82479_);
        int z = Mth.m_14107_(behindPlayer.f_82481_);
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

        BlockPos teleportPos = new BlockPos(x, y, z);
        // The mob moves only when the top block passes m_60795_ and the block under it fails it.
        // Otherwise nothing happens, and the attempt repeats on later updates while the distance
        // stays above 50.
        if (level.m_8055_(teleportPos).m_60795_() && !level.m_8055_(teleportPos.m_7495_()).m_60795_()) {
            this.m_6021_(teleportPos.m_123341_() + 0.5, teleportPos.m_123342_(), teleportPos.m_123343_() + 0.5);
            // Stops navigation so no path computed from the old position carries over after the
            // jump.
            this.m_21573_().m_26573_();
        }
    }

    // ===== MODE: HIDE =====
    private void handleHideMode(ServerLevel level, Player player, boolean lookStarted) {
        // In HIDE, the first look ends the mob: a faint thunder plays at the player, then full
        // cleanup follows.
        if (lookStarted) {
            thunderFarAway(level, player);
            cleanUp(player, level);
            return;
        }
        // An advanced-AI stalker keeps the move its own AI chose this tick.
        if (this.advancedAI) return;
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
    }

    // ===== MODE: THUNDER_CHASE =====
    private void handleThunderChaseMode(ServerLevel level, Player player, boolean lookStarted, boolean canSeePlayer) {
        // triggeredThunder limits this to the first look; after it, chasing stays true, so later
        // looks add nothing.
        if (lookStarted && !this.triggeredThunder) {
            this.triggeredThunder = true;
            this.chasing = true;

            lightningAtSelf(level);
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_12090_, SoundSource.WEATHER, 2.5F, 1.0F);

            // The start cue plays only once per mob, and the chase loop starts at a distance-based
            // volume before the storm begins.
            playChaseStartSound(level, player);
            playChaseSoundWithVolume(level, player);
            startThunderstorm(level);
        }

        if (this.chasing) {
            // The path is re-aimed at the player's current position on every update.
            this.m_21573_().m_5624_(player, NAV_SPEED);
            // After more than 60 unseen updates, blocks are broken on every update, on top of
            // BreakGlassGoal's 20-update cadence.
            if (this.ticksSinceLastSeen > BREAK_DELAY_TICKS) {
                tryBreakObstacles(level, player);
            }

            // Replays the chase sound every CHASE_SOUND_INTERVAL updates, so its volume follows
            // the changing distance.
            this.chaseSoundTimer++;
            if (this.chaseSoundTimer >= CHASE_SOUND_INTERVAL) {
                this.chaseSoundTimer = 0;
                playChaseSoundWithVolume(level, player);
            }
        } else if (!this.advancedAI) {
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
        }
    }

    // ===== MODE: STATIC_RUSH =====
    // NOT triggered by player look — activates when the player comes within 10 blocks.
    private void handleStaticRushMode(ServerLevel level, Player player, boolean canSeePlayer, boolean lookStarted) {
        double distance = this.m_20270_(player);

        // Triggered by distance alone, at 10 blocks or less; lookStarted and canSeePlayer are not
        // consulted here.
        if (!this.rushing && distance <= RUSH_TRIGGER_DISTANCE) {
            this.rushing = true;

            lightningAtSelf(level);
            level.m_5594_(null, this.m_20183_(), SoundEvents.f_12090_, SoundSource.WEATHER, 3.0F, 1.0F);

            if (player instanceof ServerPlayer sp) {
                // Clears any chase sound already playing, then starts the rush copy at a fixed
                // volume of 2.5 and pitch 1.2. This copy is never refreshed by distance.
                sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.STALKER_CHASE.get().m_11660_(), SoundSource.HOSTILE));
                playChaseStartSound(level, player);
                level.m_6269_(null, player, ModSounds.STALKER_CHASE.get(), SoundSource.HOSTILE, 2.5F, 1.2F);
                this.chaseSoundPlaying = true;
            }
            startThunderstorm(level);
        }

        if (this.rushing) {
            this.m_21573_().m_5624_(player, NAV_SPEED);
            // The rush ends with cleanup once the player gets more than 60 blocks away.
            if (this.hasHit || distance > 60.0) {
                cleanUp(player, level);
            }
        } else if (!this.advancedAI) {
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
        }
    }

    // ===== MODE: BEHIND =====
    private void handleBehindMode(ServerLevel level, Player player, boolean lookedAt) {
        boolean inFieldOfView = isInPlayerFOV(player, 90.0);
        // Requires both the 90-degree view cone and the player's line of sight. Removal here skips
        // cleanUp, clearing only ACTIVE.
        if (inFieldOfView && player.m_142582_(this)) {
            GlobalMobStare.ACTIVE = false;
            this.m_146870_();
            return;
        }
        if (this.advancedAI) return;
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
    }

    private boolean isInPlayerFOV(Player player, double fovDegrees) {
        Vec3 eyePos = player.m_146892_();
        Vec3 toMe = this.m_146892_().m_82546_(eyePos).m_82541_();
        Vec3 look = player.m_20154_().m_82541_();
        // Clamped because rounding can push the dot product just past ±1, where acos returns NaN
        // and the comparison would fail.
        double dot = Mth.m_14008_(look.m_82526_(toMe), -1.0, 1.0);
        double deg = Math.toDegrees(Math.acos(dot));
        return deg <= fovDegrees;
    }

    // Checks up to 5 blocks toward the player, at foot and head level (Y offsets 0-1).
    private void tryBreakObstacles(ServerLevel level, Player player) {
        Vec3 toPlayer = player.m_20182_().m_82546_(this.m_20182_()).m_82541_();
        for (int i = 1; i <= 5; i++) {
            // Offsets are truncated toward zero. For a direction of (0.8, 0, 0.6), step 1 gives
            // (0, 0, 0), the mob's own block, step 2 gives (1, 0, 1) and step 5 gives (4, 0, 3).
            BlockPos checkPos = this.m_20183_().m_7918_(
                    (int) (toPlayer.f_82479_ * i),
                    (int) (toPlayer.f_82480_ * i),
                    (int) (toPlayer.f_82481_ * i)
            );
            for (int yOffset = 0; yOffset <= 1; yOffset++) {
                BlockPos targetPos = checkPos.m_7918_(0, yOffset, 0);
                BlockState state = level.m_8055_(targetPos);
                Block block = state.m_60734_();

                // A block matches by tag or by having "glass" anywhere in its lowercased toString,
                // and each match is destroyed with a break sound.
                if (state.m_204336_(BlockTags.f_13049_) || block.toString().toLowerCase().contains("glass")) {
                    level.m_46961_(targetPos, false);
                    level.m_5594_(null, targetPos, SoundEvents.f_11983_, SoundSource.BLOCKS, 1.0F, 1.0F);
                }

                // Force-open closed doors at foot level so the mob can path through.
                if (yOffset == 0
                        && block instanceof DoorBlock
                        && !state.m_61143_(DoorBlock.f_52727_)) {
                    level.m_7731_(targetPos, state.m_61124_(DoorBlock.f_52727_, true), 3);
                    level.m_5594_(null, targetPos, SoundEvents.f_12627_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    // Only a lower half also opens the door block above it, so both halves agree;
                    // an upper half met at foot level is opened alone.
                    if (state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER) {
                        BlockPos upperPos = targetPos.m_7494_();
                        BlockState upperState = level.m_8055_(upperPos);
                        if (upperState.m_60734_() instanceof DoorBlock) {
                            level.m_7731_(upperPos, upperState.m_61124_(DoorBlock.f_52727_, true), 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * A goal that calls tryBreakObstacles on a timer while a chase is active and the mob has lost
     * sight of the player.
     */
    static class BreakGlassGoal extends Goal {
        private final StalkerEntity stalker;
        private int breakTimer = 0;

        public BreakGlassGoal(StalkerEntity stalker) {
            this.stalker = stalker;
        }

        @Override
        public boolean m_8036_() {
            // Active only during a chase or rush after more than 20 consecutive updates without
            // sight of the player.
            return (stalker.chasing || stalker.rushing) && stalker.ticksSinceLastSeen > 20;
        }

        @Override
        public void m_8037_() {
            // Breaks once every 20 calls. The counter is not reset between activations, so a
            // partly counted interval carries over.
            this.breakTimer++;
            if (this.breakTimer < 20) return;
            this.breakTimer = 0;
            if (!(stalker.m_9236_() instanceof ServerLevel level)) return;
            Player player = level.m_45930_(stalker, 128.0);
            if (player == null) return;
            stalker.tryBreakObstacles(level, player);
        }
    }

    private void playChaseStartSound(ServerLevel level, Player player) {
        // The cue and the overlay packet go out once per mob, and only to a ServerPlayer.
        if (!this.chaseStartPlayed && player instanceof ServerPlayer serverPlayer) {
            level.m_6269_(null, player, ModSounds.CHASE_START.get(), SoundSource.HOSTILE, 1.5F, 1.0F);
            ModNetworking.sendToPlayer(new ScreenOverlayPacket(true), serverPlayer);
            this.chaseStartPlayed = true;
        }
    }

    private void stopAllSounds(Player player) {
        if (player instanceof ServerPlayer sp) {
            ModNetworking.sendToPlayer(new StopSoundsPacket(), sp);
        }
    }

    private void cleanUp(Player player, ServerLevel level) {
        // The sound stop comes first and removal comes last. The spawn check calls this with a
        // null player, which only skips the sound stop.
        stopChaseSound(player);
        GlobalMobStare.ACTIVE = false;
        GlobalMobStare.reset();
        restoreWeather(level);
        this.m_146870_();
    }

    private void startThunderstorm(ServerLevel level) {
        // Passes 999999 with both flags true; restoreWeather later replaces this with a 6000-value
        // setting.
        level.m_8606_(0, 999999, true, true);
    }

    private void restoreWeather(ServerLevel level) {
        // Maps the two captured flags to one of four calls; for example, rain without thunder
        // gives (0, 6000, true, false).
        if (this.wasRaining && this.wasThundering) {
            level.m_8606_(0, 6000, true, true);
        } else if (this.wasThundering) {
            level.m_8606_(0, 6000, false, true);
        } else if (this.wasRaining) {
            level.m_8606_(0, 6000, true, false);
        } else {
            level.m_8606_(6000, 0, false, false);
        }
    }

    private void playChaseSoundWithVolume(ServerLevel level, Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Stops the previous copy before playing a new one, so the periodic replays do not
            // stack.
            serverPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.STALKER_CHASE.get().m_11660_(), SoundSource.HOSTILE));
            float volume = getDistanceVolume(player);
            level.m_6269_(null, player, ModSounds.STALKER_CHASE.get(), SoundSource.HOSTILE, volume, 1.0F);
            this.chaseSoundPlaying = true;
        }
    }

    private float getDistanceVolume(Player player) {
        double dist = this.m_20270_(player);
        // Example: a distance of 26 clamps to 26, t = 24 / 48 = 0.5 and the volume is 2.5 - 0.5 ×
        // 2.25 = 1.375; 1 block gives 2.5 and 80 blocks gives 0.25.
        dist = Mth.m_14008_(dist, VOLUME_DIST_NEAR, VOLUME_DIST_FAR);
        float t = (float) ((dist - VOLUME_DIST_NEAR) / (VOLUME_DIST_FAR - VOLUME_DIST_NEAR));
        return VOLUME_MAX - t * (VOLUME_MAX - VOLUME_MIN);
    }

    private void stopChaseSound(Player player) {
        // Sends nothing unless this mob started a chase sound, so a mob removed before any chase
        // sends no packet.
        if (this.chaseSoundPlaying && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.STALKER_CHASE.get().m_11660_(), SoundSource.HOSTILE));
            this.chaseSoundPlaying = false;
        }
    }

    private void lightningAtSelf(ServerLevel level) {
        // The bolt is placed at the mob's feet only if creation returned an entity.
        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        if (bolt != null) {
            bolt.m_6027_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            bolt.m_20874_(true);
            level.m_7967_(bolt);
        }
    }

    private void thunderFarAway(ServerLevel level, Player player) {
        // Faint, low-pitched thunder placed at the player rather than at the mob.
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12090_, SoundSource.WEATHER, 0.12F, 0.7F);
    }

    /**
     * The player's look direction flattened to the ground and normalized. Looking straight up or
     * down leaves no horizontal part, and normalizing that would fail, so +Z is used instead.
     */
    public static Vec3 horizontalFacing(Player player) {
        // Zeroing Y before normalizing keeps the 8- and 40-block offsets at full horizontal length
        // even when the player looks steeply up or down.
        Vec3 look = player.m_20154_().m_82542_(1, 0, 1);
        if (look.m_82556_() < 1.0E-6) look = new Vec3(0, 0, 1);
        return look.m_82541_();
    }

    private boolean isPlayerLookingAtMe(Player player, double coneDegrees) {
        Vec3 eyePos = player.m_146892_();
        // Example: a mob 10 blocks ahead and 1 block off the look line is about 5.7 degrees off,
        // so it is inside the 6-degree cone; 2 blocks off gives about 11.3 degrees, which is
        // outside.
        Vec3 toMe = this.m_146892_().m_82546_(eyePos).m_82541_();
        Vec3 look = player.m_20154_().m_82541_();
        double dot = Mth.m_14008_(look.m_82526_(toMe), -1.0, 1.0);
        double deg = Math.toDegrees(Math.acos(dot));
        return deg <= coneDegrees;
    }
}
