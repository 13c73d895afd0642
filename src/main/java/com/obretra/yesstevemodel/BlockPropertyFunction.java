/*
 * Narrows a TypedEntityFilter to Block values: matches accepts a render context only when
 * getEntity returns a Block, so null fails.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.level.block.Block;

public class BlockPropertyFunction extends TypedEntityFilter<Block> {
    public BlockPropertyFunction(FilterRegistry<?, RenderContext<Block>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        return context.getEntity() instanceof Block;
    }
}
