// Stand-in for the host (Minecraft/Forge): the stack of poses a frame is drawn with.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void pushPose() {
        depth++;
    }

    public void popPose() {
        if (depth == 0) {
            throw new IllegalStateException("Pose stack is empty");
        }
        depth--;
    }
}
