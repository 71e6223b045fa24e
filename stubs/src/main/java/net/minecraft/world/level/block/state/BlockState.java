// Stand-in for the host (Minecraft/Forge): a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.name() + " on " + block);
        return (T) values.get(property);
    }

    /**
     * Makes a new state on each call, and equals compares by value, where the game shares one
     * state per combination and compares by identity.
     */
    public <T, V extends T> BlockState m_61124_(Property<T> property, V value) {
        m_61143_(property);
        Map<Property<?>, Object> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    /** Sets a property by its name, as the launcher's setblock does. */
    public BlockState with(String name, String value) {
        for (Property<?> property : values.keySet()) {
            if (!property.name().equals(name)) continue;
            Map<Property<?>, Object> copy = new LinkedHashMap<>(values);
            Object old = values.get(property);
            copy.put(property, old instanceof Boolean ? (Object) Boolean.parseBoolean(value)
                    : Enum.valueOf(((Enum<?>) old).getDeclaringClass().asSubclass(Enum.class), value.toUpperCase()));
            return new BlockState(block, copy);
        }
        throw new IllegalArgumentException("No property " + name + " on " + block);
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return block.hasTag(tag);
    }

    public boolean m_278721_() {
        return block == Blocks.f_49990_;
    }

    public FluidState m_60819_() {
        return new FluidState(m_278721_());
    }

    public boolean blocksMotion() {
        return block.blocksMotion(this);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockState state && state.block == block && state.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        // The game's state prints Block{id} before the brackets, not the bare id.
        String id = block.getId().toString();
        if (values.isEmpty()) return id;
        return id + values.entrySet().stream().map(e -> e.getKey().name() + "=" + e.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }
}
