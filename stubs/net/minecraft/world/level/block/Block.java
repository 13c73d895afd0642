package net.minecraft.world.level.block;

public class Block extends net.minecraft.world.level.block.state.BlockBehaviour {
    protected Block() {}
    public net.minecraft.network.chat.MutableComponent m_49954_() { return null; }
}
