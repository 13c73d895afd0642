/*
 * Narrows a TypedEntityFilter to BlockState values: matches accepts a context only when getEntity
 * returns a BlockState, so a null fails.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.level.block.state.BlockState;

public class BlockStatePropertyFunction extends TypedEntityFilter<BlockState> {
    public BlockStatePropertyFunction(FilterRegistry<?, RenderContext<BlockState>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        return context.getEntity() instanceof BlockState;
    }
}
