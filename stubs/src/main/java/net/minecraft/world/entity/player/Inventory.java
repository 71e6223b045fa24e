// Stand-in for the host (Minecraft/Forge): a player's inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.HostLog;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>();

    public boolean m_36054_(ItemStack stack) {
        // Appends the stack whole, where the game merges it into matching stacks.
        if (f_35974_.size() >= 36) return false;
        f_35974_.add(stack);
        HostLog.print("inventory", "added " + stack);
        return true;
    }
}
