/*
 * A CreepyAnimalBase that restates the base health and speed (10.0, 0.21) and adds a bucket
 * interaction, drops and sounds. A player holding Items.f_42446_ on a cow that is not m_6162_()
 * gets one Items.f_42455_ in exchange. Any other item goes to the superclass handler. Offspring
 * creation returns null through getBreedOffspring.
 */
package com.example.examplemod.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class CreepyCow extends CreepyAnimalBase {
    
    public CreepyCow(EntityType<? extends CreepyCow> entityType, Level level) {
        super(entityType, level);
    }
    
    @Override
    public Component m_5677_() {
        return Component.m_237113_("cow?");
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return CreepyAnimalBase.createCreepyAttributes()
            .m_22268_(Attributes.f_22276_, 10.0)
            .m_22268_(Attributes.f_22279_, 0.21);
    }
    
    public CreepyCow getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
    
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        return getBreedOffspring(level, mob);
    }
    
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The stack in whichever hand triggered the interaction.
        ItemStack itemstack = player.m_21120_(hand);
        
        if (itemstack.m_150930_(Items.f_42446_) && !this.m_6162_()) {
            // Both branches return the same m_19078_ result for the side flag, but only the branch
            // where m_5776_() is false plays the sound and changes the inventory.
            if (this.m_9236_().m_5776_()) {
                return InteractionResult.m_19078_(this.m_9236_().m_5776_());
            } else {
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11833_, SoundSource.PLAYERS, 1.0F, 1.0F);
                ItemStack milkBucket = new ItemStack(Items.f_42455_);
                // A single item is swapped in the hand directly. A larger stack loses one and the
                // new item goes to the inventory, or m_36176_ drops it when m_36054_ reports
                // false. Example: with 3 held, 2 stay in hand and 1 new item is added.
                if (itemstack.m_41613_() == 1) {
                    player.m_21008_(hand, milkBucket);
                } else {
                    itemstack.m_41774_(1);
                    if (!player.m_150109_().m_36054_(milkBucket)) {
                        player.m_36176_(milkBucket, false);
                    }
                }
                return InteractionResult.m_19078_(this.m_9236_().m_5776_());
            }
        }
        // Any other item, or a cow where m_6162_() is true, falls through to the superclass
        // interaction.
        return super.m_6071_(player, hand);
    }
    
    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        super.m_7472_(damageSource, looting, recentlyHit);
        
        // The 1 + ensures at least one meat item, and each one separately checks m_6060_() to pick
        // its variant.
        int beef = 1 + this.f_19796_.m_188503_(3);
        for (int i = 0; i < beef; i++) {
            if (this.m_6060_()) {
                this.m_19998_(Items.f_42580_);
            } else {
                this.m_19998_(Items.f_42579_);
            }
        }
        
        // No 1 is added here, so the Items.f_42454_ count comes straight from m_188503_(3).
        int leather = this.f_19796_.m_188503_(3);
        for (int i = 0; i < leather; i++) {
            this.m_19998_(Items.f_42454_);
        }
    }
    
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11830_;
    }
    
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11832_;
    }
    
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11831_;
    }
}
