// Stand-in for the host (Minecraft/Forge): the blocks of the stand-in world.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Map<String, Block> BY_NAME = new LinkedHashMap<>();

    /**
     * Solidity and tags are fixed at construction, where the game loads block tags from data
     * packs.
     */
    public static final Block f_50016_ = add(new Block("air", false, Set.of()));
    public static final Block f_50069_ = add(new Block("stone", true, Set.of()));
    public static final Block f_50440_ = add(new Block("grass_block", true, Set.of()));
    public static final Block f_50705_ = add(new Block("oak_planks", true, Set.of()));
    public static final Block f_50058_ = add(new Block("glass", true, Set.of(BlockTags.f_13049_)));
    public static final Block f_50185_ = add(new Block("glass_pane", true, Set.of()));
    public static final Block f_50154_ = add(new DoorBlock("oak_door"));
    public static final Block f_49990_ = add(new Block("water", false, Set.of()));
    public static final Block f_50081_ = add(new Block("torch", false, Set.of()));
    public static final Block f_152480_ = add(new Block("light", false, Set.of()));
    public static final Block f_50041_ = add(new Block("white_wool", true, Set.of()));

    private Blocks() {
    }

    private static Block add(Block block) {
        BY_NAME.put(block.getId().m_135815_(), block);
        return block;
    }
}
