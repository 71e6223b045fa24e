// Stand-in for the host (Minecraft/Forge): a named model part with rotations and children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class ModelPart {
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    private final String name;
    private final Map<String, ModelPart> children = new LinkedHashMap<>();

    public ModelPart(String name) {
        this.name = name;
    }

    public void addChild(ModelPart child) {
        children.put(child.name, child);
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name + " in " + this.name);
        }
        return child;
    }

    /** Draws this part, then its children, into the buffer. */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only the name, rotations and overlay reach the buffer, and pose, light and colour are
        // ignored; Minecraft transforms the pose stack and draws each cube with them.
        buffer.part(name, f_104203_, f_104204_, f_104205_, packedOverlay);
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
