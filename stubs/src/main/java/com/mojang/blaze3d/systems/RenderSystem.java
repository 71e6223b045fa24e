// Stand-in for the host (Minecraft/Forge): the render state (blend and shader colour).
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static boolean blend;
    private static String blendFunc = "none";
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
        blendFunc = "src_alpha,one_minus_src_alpha";
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    /** The state a draw made now would use, e.g. "blend=on(src_alpha,one_minus_src_alpha) color=1.0,1.0,1.0,1.0". */
    public static String describe() {
        return "blend=" + (blend ? "on(" + blendFunc + ")" : "off")
                + " color=" + shaderColor[0] + "," + shaderColor[1] + "," + shaderColor[2] + "," + shaderColor[3];
    }
}
