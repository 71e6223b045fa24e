// Stand-in for the host (Minecraft/Forge): a two-block door.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final Property<DoubleBlockHalf> f_52730_ = new Property<>("half");
    public static final Property<Boolean> f_52727_ = new Property<>("open");

    public DoorBlock(String name) {
        super(name, true, Set.of());
    }

    @Override
    protected BlockState createDefaultState() {
        // Only half and open exist; the game's door also has facing, hinge and powered.
        return new BlockState(this, Map.of(f_52730_, DoubleBlockHalf.LOWER, f_52727_, false));
    }

    @Override
    public boolean blocksMotion(BlockState state) {
        return !state.m_61143_(f_52727_);
    }
}
