package net.minecraft.core;

public class BlockPos {
    protected BlockPos() {}
}
