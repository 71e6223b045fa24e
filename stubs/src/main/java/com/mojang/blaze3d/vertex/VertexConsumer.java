// Stand-in for the host (Minecraft/Forge): a buffer that collects the model parts drawn into it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VertexConsumer {
    private final String renderType;
    private final List<String> parts = new ArrayList<>();
    private boolean hurtTint;

    public VertexConsumer(String renderType) {
        this.renderType = renderType;
    }

    /** Records one part with its rotation in radians; overlay v 1 is the hurt tint. */
    public void part(String name, float xRot, float yRot, float zRot, int overlay) {
        parts.add(String.format(Locale.ROOT, "%s(%.3f,%.3f,%.3f)", name, xRot, yRot, zRot));
        hurtTint |= (overlay >> 16) == 1;
    }

    /** e.g. "entity_cutout_no_cull examplemod:textures/entity/creepy_cow.png parts=head(0.000,0.000,0.000) ..." */
    public String describe() {
        return renderType + (hurtTint ? " hurt" : "") + " parts=" + (parts.isEmpty() ? "none" : String.join(" ", parts));
    }
}
