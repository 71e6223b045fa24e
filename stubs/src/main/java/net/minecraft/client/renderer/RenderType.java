// Stand-in for the host (Minecraft/Forge): a render type, here a name and a texture.
package net.minecraft.client.renderer;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** The cut-out, not back-face-culled entity type for a texture. */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    /** The texture id, marked "(missing)" when a mod namespace has no such file on the classpath. */
    public static String describeTexture(ResourceLocation texture) {
        if (texture.m_135827_().equals("minecraft")) {
            return texture.toString();
        }
        String file = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        boolean found = RenderType.class.getClassLoader().getResource(file) != null;
        return texture + (found ? "" : " (missing)");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RenderType type && type.name.equals(name) && type.texture.equals(texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture);
    }

    @Override
    public String toString() {
        return name + " " + describeTexture(texture);
    }
}
