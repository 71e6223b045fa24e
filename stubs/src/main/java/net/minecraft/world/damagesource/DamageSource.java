// Stand-in for the host (Minecraft/Forge): the cause of damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity entity;

    public DamageSource(String msgId, Entity entity) {
        this.msgId = msgId;
        this.entity = entity;
    }

    public static DamageSource fall() {
        return new DamageSource("fall", null);
    }

    public static DamageSource attack(Entity attacker) {
        return new DamageSource(attacker instanceof net.minecraft.world.entity.player.Player ? "player" : "mob", attacker);
    }

    /**
     * One entity stands for both the causing and the direct source, which Minecraft's keeps apart.
     */
    public Entity m_7639_() {
        return entity;
    }

    @Override
    public String toString() {
        return entity == null ? msgId : msgId + " #" + entity.m_19879_();
    }
}
