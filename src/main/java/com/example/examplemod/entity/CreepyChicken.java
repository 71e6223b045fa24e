/*
 * A CreepyAnimalBase with 4.0 health and 0.23 speed that adds flapping state and a timed item
 * drop. Each per-tick call first runs the base logic. It then updates the flap values and slows
 * downward motion while m_20096_() is false. When not m_5776_(), alive and not m_6162_(), it
 * counts eggTimer down to drop Items.f_42521_ with a sound. The override taking fall distance
 * returns false, and offspring creation returns null.
 */
package com.example.examplemod.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class CreepyChicken extends CreepyAnimalBase {
    
    /**
     * Ticks left before the next drop, set to 6000 plus m_188503_(6000) in the constructor and
     * again after each drop.
     */
    private int eggTimer;
    
    /**
     * The public flap fields come in pairs: the o-prefixed ones hold the previous tick's values,
     * copied before each update so old and new can be compared.
     */
    public float flap;
    
    public float flapSpeed;
    
    public float oFlapSpeed;
    
    public float oFlap;
    
    private float flapping = 1.0F;
    
    private float nextFlap = 1.0F;
    
    public CreepyChicken(EntityType<? extends CreepyChicken> entityType, Level level) {
        super(entityType, level);
        this.eggTimer = this.f_19796_.m_188503_(6000) + 6000;
    }
    
    @Override
    public Component m_5677_() {
        return Component.m_237113_("chicken?");
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return CreepyAnimalBase.createCreepyAttributes()
            .m_22268_(Attributes.f_22276_, 4.0)
            .m_22268_(Attributes.f_22279_, 0.23);
    }
    
    public CreepyChicken getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
    
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return getBreedOffspring(level, mob);
    }
    
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource damageSource) {
        return false;
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        this.oFlap = this.flap;
        this.oFlapSpeed = this.flapSpeed;
        // The speed falls by 0.3 per tick on the ground and rises by 1.2 in the air, then is
        // clamped to 0..1. Example: from 0 in the air it becomes 1.0 after one tick; from 1.0 on
        // the ground it goes 0.7, 0.4, 0.1, then 0.
        this.flapSpeed += (this.m_20096_() ? -1.0F : 4.0F) * 0.3F;
        this.flapSpeed = Math.max(0.0F, Math.min(1.0F, this.flapSpeed));
        
        // While airborne, flapping is reset to 1.0 and then multiplied by 0.9, so it stays at 0.9;
        // on the ground it decays 0.9, 0.81, 0.729 and so flap grows more slowly.
        if (!this.m_20096_() && this.flapping < 1.0F) {
            this.flapping = 1.0F;
        }
        
        this.flapping *= 0.9F;
        // Only the vertical part is scaled, and only while falling; for example -0.5 becomes -0.3
        // while horizontal motion is unchanged.
        if (!this.m_20096_() && this.m_20184_().f_82480_ < 0.0) {
            this.m_20256_(this.m_20184_().m_82542_(1.0, 0.6, 1.0));
        }
        
        this.flap += this.flapping * 2.0F;
        
        if (!this.m_9236_().m_5776_() && this.m_6084_() && !this.m_6162_()) {
            this.eggTimer--;
            if (this.eggTimer <= 0) {
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11752_, SoundSource.NEUTRAL,
                    1.0F, (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F);
                this.m_19998_(Items.f_42521_);
                this.eggTimer = this.f_19796_.m_188503_(6000) + 6000;
            }
        }
    }
    
    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        super.m_7472_(damageSource, looting, recentlyHit);
        
        // The m_6060_() check picks which of two meat items is dropped.
        if (this.m_6060_()) {
            this.m_19998_(Items.f_42582_);
        } else {
            this.m_19998_(Items.f_42581_);
        }
        
        // The number of Items.f_42402_ drops is m_188503_(3) with no added 1, unlike the meat
        // count in CreepyCow and CreepyPig.
        int feathers = this.f_19796_.m_188503_(3);
        for (int i = 0; i < feathers; i++) {
            this.m_19998_(Items.f_42402_);
        }
    }
    
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11750_;
    }
    
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11753_;
    }
    
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11751_;
    }
}
