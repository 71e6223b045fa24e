// Stand-in for the host (Minecraft/Forge): a dropped item stack.
package net.minecraft.world.entity.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public Component m_5677_() {
        return Component.m_237113_(item.toString());
    }

    @Override
    public void m_8119_() {
        // Runs no pickup delay, merging or despawn timer, unlike the game's item tick.
        super.m_8119_();
        travel();
    }
}
