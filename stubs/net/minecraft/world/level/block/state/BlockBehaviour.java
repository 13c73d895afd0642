// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour (host stub, see README).
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class BlockBehaviour {
    /**
     * This stub takes no Properties, unlike Minecraft, whose constructor requires them.
     */
    protected BlockBehaviour() { }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }
        public Block m_60734_() { return owner; } // getBlock
        public boolean m_204336_(TagKey<Block> tag) { return owner.m_204297_().m_203656_(tag); } // is(TagKey)
        public Stream<TagKey<Block>> m_204343_() { return owner.m_204297_().m_203616_(); } // getTags
    }
}
