// Stand-in for the host (Minecraft/Forge): the base of every entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.HostLog;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;

    private final int id = nextId++;
    private final EntityType<?> type;
    private final Level level;
    public final RandomSource f_19796_;
    private final UUID uuid;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    public float f_19860_;
    public int f_19797_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean removed;
    private boolean noGravity;
    private boolean onGround;
    private int remainingFireTicks;
    protected float fallDistance;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19796_ = new RandomSource(level.f_46441_.nextLong());
        this.uuid = new UUID(f_19796_.nextLong(), f_19796_.nextLong());
    }

    public int m_19879_() {
        return id;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    protected float eyeHeight() {
        return type.getHeight() * 0.85F;
    }

    public double m_20188_() {
        return y + eyeHeight();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public AABB m_20191_() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
        this.f_19860_ = xRot;
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
        HostLog.print("move", "#" + id + " " + type + " teleported to " + m_20182_());
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_20154_() {
        double pitch = xRot * (Math.PI / 180.0);
        double yaw = -yRot * (Math.PI / 180.0);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    public void m_7311_(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void m_20095_() {
        m_7311_(0);
    }

    public boolean m_20069_() {
        return level.m_8055_(m_20183_()).m_278721_();
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_213877_() {
        return removed;
    }

    public void m_146870_() {
        if (removed) return;
        removed = true;
        level.removeEntity(this);
        HostLog.print("remove", "#" + id + " " + type);
    }

    public float m_20270_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public Component m_5677_() {
        return Component.m_237113_(type.getName());
    }

    public ItemEntity m_19998_(ItemLike item) {
        return m_19983_(new ItemStack(item));
    }

    /**
     * Spawns even an empty stack and sets no pickup delay; Minecraft returns null for an empty
     * stack or on the client.
     */
    public ItemEntity m_19983_(ItemStack stack) {
        ItemEntity item = EntityType.f_20461_.m_20615_(level);
        item.setItem(stack);
        item.m_6034_(x, y, z);
        level.m_7967_(item);
        return item;
    }

    /**
     * Only counts ticks and burns down fire time; Minecraft's base tick also deals fire damage and
     * puts out fire in water.
     */
    public void m_8119_() {
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    /** Applies motion and gravity; walls stop horizontal motion and the ground stops a fall. */
    protected void travel() {
        // No air drag or block friction here; on the ground horizontal speed is just halved,
        // whereas Minecraft scales by block friction and vertical speed by 0.98.
        Vec3 motion = noGravity ? deltaMovement : deltaMovement.m_82549_(new Vec3(0, -0.08, 0));
        double nx = x + motion.f_82479_;
        double nz = z + motion.f_82481_;
        if (level.m_8055_(BlockPos.containing(nx, y, nz)).blocksMotion() || level.m_8055_(BlockPos.containing(nx, y + 1, nz)).blocksMotion()) {
            nx = x;
            nz = z;
        }
        double ny = y + motion.f_82480_;
        BlockPos feet = BlockPos.containing(nx, ny, nz);
        if (level.m_8055_(feet).blocksMotion()) {
            ny = feet.m_123342_() + 1;
            motion = new Vec3(motion.f_82479_, 0, motion.f_82481_);
        }
        m_6034_(nx, ny, nz);
        onGround = ny - Math.floor(ny) < 1.0E-4 && level.m_8055_(BlockPos.containing(nx, ny - 0.5, nz)).blocksMotion();
        if (onGround) {
            if (fallDistance > 0) {
                float fell = fallDistance;
                fallDistance = 0;
                m_142535_(fell, 1.0F, DamageSource.fall());
            }
            motion = new Vec3(motion.f_82479_ * 0.5, Math.max(0, motion.f_82480_), motion.f_82481_ * 0.5);
        } else if (motion.f_82480_ < 0) {
            fallDistance -= (float) motion.f_82480_;
        }
        deltaMovement = motion;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /** One line for the launcher's list. */
    public String describe() {
        return String.format("#%d %s \"%s\" at (%.2f, %.2f, %.2f) yaw %.1f pitch %.1f", id, type,
                m_5677_().getString(), x, y, z, yRot, xRot);
    }
}
