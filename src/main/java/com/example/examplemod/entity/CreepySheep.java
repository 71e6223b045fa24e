/*
 * A CreepyAnimalBase with 8.0 health and 0.21 speed, the name "sheep?", and a sheared flag with a
 * public getter and setter. When it dies it drops one or more mutton items, with m_6060_()
 * choosing each variant. It drops one extra Blocks.f_50041_ stack only while sheared is false. It
 * has no offspring, and its sounds are fixed.
 */
package com.example.examplemod.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class CreepySheep extends CreepyAnimalBase {
    
    /**
     * Starts false and changes only through setSheared; its only use in this class is deciding the
     * extra block drop.
     */
    private boolean sheared = false;
    
    public CreepySheep(EntityType<? extends CreepySheep> entityType, Level level) {
        super(entityType, level);
    }
    
    @Override
    public Component m_5677_() {
        return Component.m_237113_("sheep?");
    }
    
    public boolean isSheared() {
        return this.sheared;
    }
    
    public void setSheared(boolean sheared) {
        this.sheared = sheared;
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return CreepyAnimalBase.createCreepyAttributes()
            .m_22268_(Attributes.f_22276_, 8.0)
            .m_22268_(Attributes.f_22279_, 0.21);
    }
    
    public CreepySheep getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
    
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return getBreedOffspring(level, mob);
    }
    
    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        super.m_7472_(damageSource, looting, recentlyHit);
        
        // Uses m_188503_(2) rather than 3, so this count range is narrower than the cow and pig
        // meat counts.
        int mutton = 1 + this.f_19796_.m_188503_(2);
        for (int i = 0; i < mutton; i++) {
            if (this.m_6060_()) {
                this.m_19998_(Items.f_42659_);
            } else {
                this.m_19998_(Items.f_42658_);
            }
        }
        
        // Dropped with m_19983_ as an ItemStack built from a block, unlike the item drops above.
        if (!this.sheared) {
            this.m_19983_(new ItemStack(Blocks.f_50041_));
        }
    }
    
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12341_;
    }
    
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12343_;
    }
    
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12342_;
    }
}
