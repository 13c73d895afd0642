// Stand-in for Minecraft's net.minecraft.world.level.block.HorizontalDirectionalBlock (host stub, see README).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/** A block facing one of the four horizontal directions (beds, for example); default NORTH. */
public abstract class HorizontalDirectionalBlock extends Block {
    /** FACING */
    public static final DirectionProperty f_54117_ =
            new DirectionProperty("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    /**
     * Unlike Minecraft, this constructor sets NORTH.
     */
    protected HorizontalDirectionalBlock() { m_49959_(m_49966_().m_61124_(f_54117_, Direction.NORTH)); }
}
