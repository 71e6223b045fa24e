// Stand-in for the host (Minecraft/Forge): the items the mod and the launcher use.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Blocks;

/**
 * Holds a few items, each also listed by path in BY_NAME, a map the game's class lacks.
 */
public final class Items {
    public static final Map<String, Item> BY_NAME = new LinkedHashMap<>();

    public static final Item f_41852_ = add("air");
    public static final Item f_42446_ = add("bucket");
    public static final Item f_42455_ = add("milk_bucket");
    public static final Item f_42579_ = add("beef");
    public static final Item f_42580_ = add("cooked_beef");
    public static final Item f_42454_ = add("leather");
    public static final Item f_42581_ = add("chicken");
    public static final Item f_42582_ = add("cooked_chicken");
    public static final Item f_42402_ = add("feather");
    public static final Item f_42521_ = add("egg");
    public static final Item f_42658_ = add("mutton");
    public static final Item f_42659_ = add("cooked_mutton");
    public static final Item f_42485_ = add("porkchop");
    public static final Item f_42486_ = add("cooked_porkchop");
    public static final Item f_42405_ = add("wheat");
    public static final Item f_42000_ = put(Blocks.f_50081_.m_5456_());

    private Items() {
    }

    private static Item add(String name) {
        return put(new Item(name));
    }

    private static Item put(Item item) {
        BY_NAME.put(item.toString().substring("minecraft:".length()), item);
        return item;
    }
}
