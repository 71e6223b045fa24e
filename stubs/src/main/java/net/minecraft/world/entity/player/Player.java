// Stand-in for the host (Minecraft/Forge): a player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    private boolean sleeping;

    protected Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    protected float eyeHeight() {
        return 1.62F;
    }

    @Override
    public Component m_5677_() {
        return Component.m_237113_(profile.getName());
    }

    @Override
    public boolean m_5803_() {
        return sleeping;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        // Ignores includeThrower, where the game throws from eye height with motion and a pickup
        // delay.
        return m_19983_(stack);
    }

    @Override
    public void m_6667_(net.minecraft.world.damagesource.DamageSource source) {
        // Only marks dead and logs, where the game also drops the inventory and awards stats.
        if (dead) return;
        dead = true;
        net.minecraft.util.HostLog.print("death", profile.getName() + " died (" + source + ")");
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
