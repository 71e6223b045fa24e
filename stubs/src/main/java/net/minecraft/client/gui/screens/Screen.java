// Stand-in for the host (Minecraft/Forge): a gui screen sized to the gui-scaled window.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.HostLog;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    private final String title;

    protected Screen(String title) {
        this.title = title;
    }

    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
    }

    /** Draws the screen itself; the render Post event follows it. */
    public void render(GuiGraphics guiGraphics) {
        HostLog.print("screen", "drawn " + this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " \"" + title + "\" " + f_96543_ + "x" + f_96544_;
    }
}
