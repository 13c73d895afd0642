// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (host stub, see README).
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    /**
     * Builds a new state on each call, while Minecraft returns shared precomputed states.
     */
    @Override
    protected BlockState withValues(Map<Property<?>, Comparable<?>> values) { return new BlockState(owner, values); }
}
