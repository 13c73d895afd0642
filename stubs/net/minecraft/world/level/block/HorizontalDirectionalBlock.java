package net.minecraft.world.level.block;

public class HorizontalDirectionalBlock extends net.minecraft.world.level.block.Block {
    protected HorizontalDirectionalBlock() {}
    public static net.minecraft.world.level.block.state.properties.DirectionProperty f_54117_;
}
