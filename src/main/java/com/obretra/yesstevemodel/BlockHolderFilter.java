/*
 * Base filter that matches a render context only when its entity object is a Block.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.level.block.Block;

public abstract class BlockHolderFilter extends AbstractEntityFilter<Block> {
    @Override
    protected boolean matches(RenderContext<?> context) {
        return context.getEntity() instanceof Block;
    }
}
