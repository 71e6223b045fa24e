// Stand-in for the host (Minecraft/Forge): an entity with health, attributes, hands and sight.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.HostLog;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();
    private float health;
    public float f_20883_;
    public float f_20884_;
    public float f_20886_;
    public int f_20916_;
    protected boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.m_22297_(type).values().forEach((a, v) -> attributes.put(a, new AttributeInstance(v)));
        this.health = (float) m_21133_(Attributes.f_22276_);
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.name());
        return instance.m_22135_();
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /**
     * This clamps to between 0 and max health, as the game does. Here, reaching 0 also calls
     * m_6667_ at once, but the game's health setter never starts a death by itself.
     */
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
        if (this.health <= 0.0F && !dead) m_6667_(new DamageSource("generic", null));
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    public void m_5616_(float yHeadRot) {
        this.f_20886_ = yHeadRot;
    }

    public float m_6080_() {
        return f_20886_;
    }

    public boolean m_6162_() {
        return false;
    }

    public boolean m_5803_() {
        return false;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /**
     * This returns null here, so no hurt sound plays. In the game, a living entity falls back to a
     * generic hurt sound, and m_5592_ falls back to a generic death sound.
     */
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // There is no hurt cooldown here, so every hit lands in full. The game ignores a new hit
        // during the entity's invulnerability time unless that hit is larger than the last one.
        if (m_9236_().m_5776_() || dead || !m_6084_()) return false;
        f_20916_ = 10;
        health = Math.max(0.0F, health - amount);
        HostLog.print("hurt", "#" + m_19879_() + " " + m_6095_() + " by " + source + " for " + amount + ", health " + health);
        if (health <= 0.0F) {
            m_6667_(source);
        } else {
            playSound(m_7975_(source));
        }
        return true;
    }

    private void playSound(SoundEvent sound) {
        if (sound != null) m_9236_().m_5594_(null, m_20183_(), sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    /** Death: sound, the type's own death loot, then the body goes. */
    public void m_6667_(DamageSource source) {
        if (dead) return;
        dead = true;
        HostLog.print("death", "#" + m_19879_() + " " + m_6095_() + " killed by " + source);
        playSound(m_5592_());
        // Looting is always 0 here, while the game takes the looting level from the killer.
        if (!m_9236_().m_5776_()) m_7472_(source, 0, source.m_7639_() instanceof net.minecraft.world.entity.player.Player);
        // The body is removed at once here. In the game, it stays through a short death animation
        // first.
        m_146870_();
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    /** Steps from eye to eye through the blocks; a block that stops motion blocks sight. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_();
        Vec3 to = other.m_146892_();
        Vec3 delta = to.m_82546_(from);
        double length = Math.sqrt(delta.m_82556_());
        if (length > 128.0) return false;
        int steps = (int) Math.ceil(length / 0.1);
        BlockPos last = null;
        for (int i = 1; i < steps; i++) {
            Vec3 point = from.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.containing(point.f_82479_, point.f_82480_, point.f_82481_);
            if (pos.equals(last)) continue;
            last = pos;
            if (m_9236_().m_8055_(pos).blocksMotion()) return false;
        }
        return true;
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (f_20916_ > 0) f_20916_--;
        f_20884_ = f_20883_;
        f_19860_ = m_146909_();
        if (!m_9236_().m_5776_() && m_6084_()) serverAiStep();
        travel();
    }

    protected void serverAiStep() {
    }

    /** Saving and loading: the type's own fields go to and come from the entity's tag. */
    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    @Override
    public String describe() {
        return super.describe() + String.format(" head %.1f health %.1f", f_20886_, health);
    }
}
