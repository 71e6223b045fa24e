// Stand-in for the host (Minecraft/Forge): an animal that can be fed and bred.
package net.minecraft.world.entity.animal;

import net.minecraft.util.HostLog;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public boolean m_7848_(Animal partner) {
        return partner != this && partner.getClass() == getClass();
    }

    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42405_);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Only takes one item and logs, where the game checks age, sets love mode and spares
        // creative players' items.
        ItemStack stack = player.m_21120_(hand);
        if (!m_6898_(stack)) return InteractionResult.PASS;
        stack.m_41774_(1);
        HostLog.print("love", "#" + m_19879_() + " " + m_6095_() + " was fed and is in love");
        return InteractionResult.m_19078_(m_9236_().m_5776_());
    }
}
