/*
 * At the end of each client tick, turns every StalkerEntity near the local player to face that
 * player. Stalkers are found in a region built around the player's box with 128.0. Yaw and pitch
 * come from the vector between the two positions. Each angle is written to two fields on the
 * stalker.
 */
package com.example.examplemod.client;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.entity.StalkerEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StalkerClientLook {


    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event){
        // Tick events fire in two phases, and acting only on END turns the stalkers once per tick.
        if(event.phase != TickEvent.Phase.END) return;

        var mc = Minecraft.m_91087_();
        // Both values are checked so the loop never runs without a world and a player.
        if(mc.f_91073_ == null || mc.f_91074_ == null)return;

        LocalPlayer player = mc.f_91074_;

        for (StalkerEntity stalker : mc.f_91073_.m_45976_(StalkerEntity.class, player.m_20191_().m_82400_(128.0))) {
            Vec3 from = stalker.m_146892_();
            Vec3 to = player.m_146892_();
            Vec3 d = to.m_82546_(from);
            double dx = d.f_82479_, dy = d.f_82480_, dz = d.f_82481_;
            double horiz = Math.sqrt(dx * dx + dz * dz);
            // The radian result is converted to degrees by 180/π and then shifted by 90; a result
            // of π/2 gives a yaw of 0.
            float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            // The vertical offset is measured against the horizontal distance and negated, so a
            // positive angle from the function becomes a negative pitch.
            float pitch = (float) (-(Mth.m_14136_(dy, horiz) * (180.0 / Math.PI)));
            // turn the stalker's head toward the player
            stalker.m_5616_(yaw);
            // The second yaw field gets the same value, so both fields agree once this tick ends.
            stalker.f_20886_ = yaw;
            stalker.m_146926_(pitch);
            stalker.f_19860_ = pitch;
        }
    }
}
