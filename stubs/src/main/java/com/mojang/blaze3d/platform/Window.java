// Stand-in for the host (Minecraft/Forge): the game window and its gui-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;
    private final int guiScale;

    /** A gui scale of 0 picks the largest scale that keeps the gui at least 320x240. */
    public Window(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        int scale = guiScale;
        if (scale <= 0) {
            scale = 1;
            while (width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
                scale++;
            }
        }
        this.guiScale = scale;
    }

    public int m_85445_() {
        return (width + guiScale - 1) / guiScale;
    }

    public int m_85446_() {
        return (height + guiScale - 1) / guiScale;
    }

    @Override
    public String toString() {
        return width + "x" + height + " gui x" + guiScale + " = " + m_85445_() + "x" + m_85446_();
    }
}
