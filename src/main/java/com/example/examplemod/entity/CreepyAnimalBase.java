/*
 * Shared behaviour for the creepy animals, built around an aggressive flag that starts false. When
 * a player lands a hit on one, it turns on that animal and every other non-aggressive
 * CreepyAnimalBase found in a 16.0 query around it. Each affected animal targets that player and
 * has its speed attribute set to 0.31. The flag gates the custom melee goal. It also switches the
 * per-tick logic from staring at the nearest player within 48.0 to pathing toward them. The flag
 * is saved and loaded under "Aggressive". The overrides that take a partner Animal and an
 * ItemStack both return false.
 */
package com.example.examplemod.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class CreepyAnimalBase extends Animal {
    
    /**
     * Set to true only by a player hit on this or a nearby animal, or restored from saved data;
     * nothing here sets it back to false except loading a tag holding false.
     */
    private boolean aggressive = false;
    
    public CreepyAnimalBase(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }
    
    public boolean isAggro() {
        return aggressive;
    }
    
    @Override
    protected void m_8099_() {
        // Lower numbers win, so the melee goal at 1 outranks strolling and looking once it is
        // allowed to start.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new CreepyMeleeAttackGoal(this));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 48.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }
    
    /**
     * Base values shared by all subclasses; each subclass calls m_22268_ again for health and
     * speed with its own numbers.
     */
    public static AttributeSupplier.Builder createCreepyAttributes() {
        return Animal.m_21183_()
            .m_22268_(Attributes.f_22276_, 10.0)
            .m_22268_(Attributes.f_22279_, 0.21)
            .m_22268_(Attributes.f_22277_, 48.0)
            .m_22268_(Attributes.f_22281_, 4.0)
            .m_22268_(Attributes.f_22282_, 0.5);
    }
    
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The key must match the one read back below, or the flag would be lost when the entity is
        // saved and reloaded.
        tag.m_128379_("Aggressive", this.aggressive);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.aggressive = tag.m_128471_("Aggressive");
    }

    @Override
    public boolean m_7848_(Animal partner) {
        return false;
    }
    
    @Override
    public boolean m_6898_(ItemStack stack) {
        return false;
    }
    
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The superclass runs first so only hits it reports as landed (result true) can turn the
        // animal aggressive.
        boolean result = super.m_6469_(source, amount);
        
        if (result && source.m_7639_() instanceof Player player) {
            this.aggressive = true;
            this.m_6710_(player);
            // Replaces the 0.21 base set in createCreepyAttributes with 0.31, so an angry animal
            // moves faster.
            this.m_21051_(Attributes.f_22279_).m_22100_(0.31);
            
            this.m_9236_().m_45976_(CreepyAnimalBase.class, this.m_20191_().m_82400_(16.0))
                .forEach(other -> {
                    // Skipping animals that are already aggressive keeps their current target, so
                    // a second player's hit does not pull them away from the first.
                    if (other != this && !other.aggressive) {
                        other.aggressive = true;
                        other.m_6710_(player);
                        other.m_21051_(Attributes.f_22279_).m_22100_(0.31);
                    }
                });
        }
        
        return result;
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Everything below runs only when m_5776_() is false.
        if (this.m_9236_().m_5776_()) return;
        
        Player nearestPlayer = this.m_9236_().m_45930_(this, 48.0);
        
        if (nearestPlayer == null) return;
        
        // The m_14136_ results are scaled from radians to degrees, and the yaw is shifted by 90.
        // The turn is skipped when the player is within 0.1 horizontally, for example standing
        // straight above, and the head is then left as it was.
        if (!this.aggressive) {
            double dx = nearestPlayer.m_20185_() - this.m_20185_();
            double dz = nearestPlayer.m_20189_() - this.m_20189_();
            double dy = nearestPlayer.m_20188_() - this.m_20188_();
            
            double horizontalDist = Math.sqrt(dx * dx + dz * dz);
            if (horizontalDist > 0.1) {
                float headYaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
                float headPitch = (float) -(Mth.m_14136_(dy, horizontalDist) * (180.0 / Math.PI));
                
                // Yaw goes through m_5616_ and also straight into f_20886_, and pitch through
                // m_146926_ and into f_19860_, so each pair holds the same value after this tick.
                this.m_5616_(headYaw);
                this.f_20886_ = headYaw;
                this.m_146926_(headPitch);
                this.f_19860_ = headPitch;
            }
        }
        
        // Re-issued every tick while aggressive and m_6084_() holds, at 1.5, the same speed the
        // melee goal uses.
        if (this.aggressive && nearestPlayer.m_6084_()) {
            this.m_21573_().m_5624_(nearestPlayer, 1.5);
        }
    }
    
    /**
     * Melee goal that can only start or keep running while its owner's aggressive flag is set; the
     * superclass's own conditions must also pass.
     */
    static class CreepyMeleeAttackGoal extends MeleeAttackGoal {
        
        private final CreepyAnimalBase animal;
        
        public CreepyMeleeAttackGoal(CreepyAnimalBase animal) {
            super(animal, 1.5, true);
            this.animal = animal;
        }
        
        @Override
        public boolean m_8036_() {
            return this.animal.aggressive && super.m_8036_();
        }
        
        @Override
        public boolean m_8045_() {
            return this.animal.aggressive && super.m_8045_();
        }
    }
}
