/*
 * A CreepyAnimalBase with 10.0 health and 0.23 speed, the name "pig?", fixed sounds, and no
 * offspring. It drops one to several meat items, and the m_6060_() check picks the variant for
 * each one.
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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class CreepyPig extends CreepyAnimalBase {
    
    public CreepyPig(EntityType<? extends CreepyPig> entityType, Level level) {
        super(entityType, level);
    }
    
    /**
     * Starts from the shared creepy attributes and overrides only health and speed with m_22268_.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return CreepyAnimalBase.createCreepyAttributes()
            .m_22268_(Attributes.f_22276_, 10.0)
            .m_22268_(Attributes.f_22279_, 0.23);
    }
    
    @Override
    public Component m_5677_() {
        return Component.m_237113_("pig?");
    }
    
    /**
     * Returns null, and m_142606_ below forwards to it, so no offspring object is produced.
     */
    public CreepyPig getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
    
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return getBreedOffspring(level, mob);
    }
    
    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        super.m_7472_(damageSource, looting, recentlyHit);
        
        // At least one porkchop drops because of the 1 +, on top of whatever the superclass drop
        // call adds.
        int porkchops = 1 + this.f_19796_.m_188503_(3);
        for (int i = 0; i < porkchops; i++) {
            if (this.m_6060_()) {
                this.m_19998_(Items.f_42486_);
            } else {
                this.m_19998_(Items.f_42485_);
            }
        }
    }
    
    /**
     * The three sound overrides return fixed SoundEvents; the one taking a DamageSource ignores
     * it.
     */
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12233_;
    }
    
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12235_;
    }
    
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12234_;
    }
}
