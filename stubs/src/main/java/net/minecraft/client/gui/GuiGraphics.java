// Stand-in for the host (Minecraft/Forge): gui drawing, reporting each blit.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.HostLog;

public class GuiGraphics {

    /** Draws width x height at (x, y) from the texture region at (u, v) of a textureWidth x textureHeight texture. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        HostLog.print("blit", RenderType.describeTexture(texture) + " at " + x + "," + y + " size " + width + "x" + height
                + " uv " + u + "," + v + " of " + textureWidth + "x" + textureHeight + " " + RenderSystem.describe());
    }
}
