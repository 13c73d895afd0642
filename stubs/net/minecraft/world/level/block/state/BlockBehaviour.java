package net.minecraft.world.level.block.state;

public class BlockBehaviour {
    protected BlockBehaviour() {}
    public static class BlockStateBase extends net.minecraft.world.level.block.state.StateHolder {
        protected BlockStateBase() {}
        public boolean m_204336_(net.minecraft.tags.TagKey<net.minecraft.world.level.block.Block> a0) { return false; }
        public java.util.stream.Stream<net.minecraft.tags.TagKey<net.minecraft.world.level.block.Block>> m_204343_() { return null; }
        public net.minecraft.world.level.block.Block m_60734_() { return null; }
    }
}
