// Stand-in for the host (Minecraft/Forge): a block type.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    final ResourceLocation id;
    final boolean solid;
    final Set<TagKey<Block>> tags;
    private final BlockState defaultState;
    private Item item;

    public Block(String name, boolean solid, Set<TagKey<Block>> tags) {
        this.id = new ResourceLocation(name);
        this.solid = solid;
        this.tags = tags;
        this.defaultState = createDefaultState();
    }

    protected BlockState createDefaultState() {
        return new BlockState(this, java.util.Map.of());
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    /** Whether the block stops movement and sight in its current state. */
    public boolean blocksMotion(BlockState state) {
        return solid;
    }

    public boolean hasTag(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public Item m_5456_() {
        // Makes and keeps its own item, where the game returns the registered block item.
        if (item == null) item = new Item(id.m_135815_());
        return item;
    }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }
}
