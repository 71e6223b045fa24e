// Stand-in for the host (Minecraft/Forge): the model layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    private static final String[] HUMANOID = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
    private static final String[] QUADRUPED = {"head", "body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg"};

    /**
     * Only the humanoid parts are baked; Minecraft's player layer also has sleeves, pants, jacket,
     * ears and cloak.
     */
    public static final ModelLayerLocation f_171162_ = layer("player", "main", HUMANOID);
    public static final ModelLayerLocation f_171277_ = layer("chicken", "main",
            "head", "beak", "red_thing", "body", "right_leg", "left_leg", "right_wing", "left_wing");
    public static final ModelLayerLocation f_171284_ = layer("cow", "main", QUADRUPED);
    public static final ModelLayerLocation f_171285_ = layer("creeper", "main", QUADRUPED);
    public static final ModelLayerLocation f_171205_ = layer("pig", "main", QUADRUPED);
    public static final ModelLayerLocation f_171177_ = layer("sheep", "main", QUADRUPED);
    public static final ModelLayerLocation f_171178_ = layer("sheep", "fur", QUADRUPED);
    public static final ModelLayerLocation f_171236_ = layer("skeleton", "main", HUMANOID);
    public static final ModelLayerLocation f_171245_ = layer("spider", "main", "head", "neck", "body",
            "right_hind_leg", "left_hind_leg", "right_middle_hind_leg", "left_middle_hind_leg",
            "right_middle_front_leg", "left_middle_front_leg", "right_front_leg", "left_front_leg");
    public static final ModelLayerLocation f_171210_ = layer("villager", "main",
            "head", "nose", "body", "arms", "right_leg", "left_leg");
    public static final ModelLayerLocation f_171223_ = layer("zombie", "main", HUMANOID);

    /**
     * Parts here are bare names without cubes or pivots, unlike Minecraft's baked layer
     * definitions.
     */
    private static ModelLayerLocation layer(String model, String layer, String... parts) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer, parts);
    }
}
