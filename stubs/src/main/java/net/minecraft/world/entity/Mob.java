// Stand-in for the host (Minecraft/Forge): a mob with goals, a target and navigation.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.m_5776_()) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22266_(Attributes.f_22277_).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() {
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    /**
     * This deals only the attack-damage value. The game's melee hit also applies knockback and
     * weapon enchantment bonuses.
     */
    public boolean m_7327_(Entity target) {
        return target.m_6469_(DamageSource.attack(this), (float) m_21133_(Attributes.f_22281_));
    }

    /** A player's use of the held item on this mob. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void m_6863_(boolean baby) {
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected void serverAiStep() {
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
    }
}
