// Stand-in for the host (Minecraft/Forge): a plain vanilla villager with its attribute builder.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_35503_() {
        // Omits the follow range the game's villager adds.
        return Villager.m_21552_().m_22268_(Attributes.f_22279_, 0.5);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // No baby here, unlike the game.
        return null;
    }
}
