/*
 * Draws a mod texture over the death screen on the client, after the screen has finished
 * rendering. Each post-render screen event is checked, and every screen that is not a DeathScreen
 * is ignored. The image is stretched to the screen's current width and height, so it covers the
 * vanilla death screen contents.
 */
package com.example.examplemod.client;

import com.example.examplemod.ExampleMod;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DeathScreenOverlay {

    private static final ResourceLocation DEATH_IMAGE = new ResourceLocation(ExampleMod.MODID, "textures/gui/death.png");

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        // Post-render fires for every open screen, so this check keeps the image off menus and
        // other screens.
        if (!(event.getScreen() instanceof DeathScreen)) return;

        // Width and height are read again on each frame, so a resized window is covered on the
        // next render.
        int width = event.getScreen().f_96543_;
        int height = event.getScreen().f_96544_;

        // draw the death image stretched over the whole screen
        GuiGraphics guiGraphics = event.getGuiGraphics();
        // Blending lets transparent pixels in the texture show the screen beneath, and the colour
        // is reset to opaque white so an earlier tint does not carry into the image.
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);

        guiGraphics.m_280163_(
                DEATH_IMAGE,
                0, 0,
                0.0F, 0.0F,
                width, height,
                width, height
        );

        // Blending is switched back off so rendering that follows starts from the state it
        // expects.
        RenderSystem.disableBlend();
    }
}
