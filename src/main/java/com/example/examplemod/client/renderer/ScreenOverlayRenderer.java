/*
 * Draws a full-screen image over the game GUI for a short window after showOverlay() is called.
 * showOverlay() stamps the start time into static fields, and the client-only Forge handler draws
 * after each GUI render until 500 ms have passed, then clears the flag itself. Callers therefore
 * need not call hideOverlay(), which only ends the window early. The state is static and shared by
 * every caller on the client.
 */
package com.example.examplemod.client.renderer;

import com.example.examplemod.ExampleMod;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ExampleMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ScreenOverlayRenderer {
    
    private static final ResourceLocation SCREEN_IMAGE = new ResourceLocation(ExampleMod.MODID, "textures/overlay.png");
    
    /**
     * Shared by all callers; calling showOverlay() again while it is visible restarts the timer
     * rather than stacking windows.
     */
    private static boolean showOverlay = false;
    private static long overlayStartTime = 0;
    /**
     * In milliseconds, compared against differences of System.currentTimeMillis().
     */
    private static final long OVERLAY_DURATION = 500;
    
    public static void showOverlay() {
        showOverlay = true;
        overlayStartTime = System.currentTimeMillis();
    }
    
    public static void hideOverlay() {
        showOverlay = false;
    }
    
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!showOverlay) return;
        
        long currentTime = System.currentTimeMillis();
        // Example: started at 1000, a frame at 1500 still draws (difference 500 is not greater),
        // while one at 1501 clears the flag and draws nothing.
        if (currentTime - overlayStartTime > OVERLAY_DURATION) {
            showOverlay = false;
            return;
        }
        
        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics guiGraphics = event.getGuiGraphics();
        
        // The window size is read on every frame, so a resize takes effect on the next draw.
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();
        
        // Blending is turned on with opaque white shader colour so the image's own alpha decides
        // what shows through, and it is turned off again after the draw.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        
        guiGraphics.m_280163_(SCREEN_IMAGE, 0, 0, 0, 0, screenWidth, screenHeight, screenWidth, screenHeight);
        
        RenderSystem.disableBlend();
    }
}
