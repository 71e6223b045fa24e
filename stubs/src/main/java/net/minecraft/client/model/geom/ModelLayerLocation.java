// Stand-in for the host (Minecraft/Forge): a model layer id and the names of its parts.
package net.minecraft.client.model.geom;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class ModelLayerLocation {
    private final ResourceLocation model;
    private final String layer;
    private final List<String> parts;

    public ModelLayerLocation(ResourceLocation model, String layer, String... parts) {
        this.model = model;
        this.layer = layer;
        this.parts = List.of(parts);
    }

    /** A fresh root part with one child per part name. */
    public ModelPart bake() {
        ModelPart root = new ModelPart("root");
        for (String part : parts) {
            root.addChild(new ModelPart(part));
        }
        return root;
    }

    @Override
    public String toString() {
        return model + "#" + layer;
    }
}
