package net.minecraft.world.level.block.state;

public class BlockState extends net.minecraft.world.level.block.state.BlockBehaviour.BlockStateBase {
    protected BlockState() {}
}
