/*
 * Registers three commands, each requiring m_6761_(2) on its source, that call into StalkerEvents
 * for the player who ran them: stm for sky stalkers, spawnwindowstalker for a window stalker and
 * spawnstalker for a single stalker. Each command rejects non-player sources with an error and
 * returns the Brigadier result 1 on success or 0 otherwise.
 */
package com.example.examplemod;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModCommands {
    
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        var dispatcher = event.getDispatcher();
        
        dispatcher.register(Commands.m_82127_("stm")
            .requires(source -> source.m_6761_(2))
            .executes(context -> {
                var source = context.getSource();
                // m_81373_ may give a non-player entity or nothing at all; instanceof is false for
                // null, so both cases fall through to the error below.
                var entity = source.m_81373_();
                
                if (entity instanceof ServerPlayer player) {
                    var level = player.m_284548_();
                    StalkerEvents.forceSpawnSkyStalkers(level, player);
                    // The message is passed as a lambda, so it is built only if the call needs it.
                    source.m_288197_(() -> Component.m_237113_("Spawned sky stalkers above you!"), true);
                    // Brigadier treats the returned int as the result count: 1 here, and 0 on each
                    // failure path.
                    return 1;
                }
                
                source.m_81352_(Component.m_237113_("Must be executed by a player!"));
                return 0;
            })
        );
        
        dispatcher.register(Commands.m_82127_("spawnwindowstalker")
            .requires(source -> source.m_6761_(2))
            .executes(context -> {
                var source = context.getSource();
                var entity = source.m_81373_();
                
                if (entity instanceof ServerPlayer player) {
                    var level = player.m_284548_();
                    // Only this command can fail after a player is found; the boolean from
                    // forceSpawnWindowStalker chooses between the success message and the error.
                    boolean success = StalkerEvents.forceSpawnWindowStalker(level, player);
                    
                    if (success) {
                        source.m_288197_(() -> Component.m_237113_("Spawned window stalker!"), true);
                        return 1;
                    } else {
                        source.m_81352_(Component.m_237113_("No suitable window found nearby!"));
                        return 0;
                    }
                }
                
                source.m_81352_(Component.m_237113_("Must be executed by a player!"));
                return 0;
            })
        );
        
        dispatcher.register(Commands.m_82127_("spawnstalker")
            .requires(source -> source.m_6761_(2))
            .executes(context -> {
                var source = context.getSource();
                var entity = source.m_81373_();
                
                if (entity instanceof ServerPlayer player) {
                    var level = player.m_284548_();
                    StalkerEvents.forceSpawnStalker(level, player);
                    source.m_288197_(() -> Component.m_237113_("Spawned stalker!"), true);
                    return 1;
                }
                
                source.m_81352_(Component.m_237113_("Must be executed by a player!"));
                return 0;
            })
        );
    }
}
