// Stand-in for the host (Minecraft/Forge): block tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13049_ = new TagKey<>(new ResourceLocation("impermeable"));

    private BlockTags() {
    }
}
