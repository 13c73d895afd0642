/*
 * Lets this filter match only render contexts whose entity is a BlockBehaviour.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.level.block.state.BlockBehaviour;

public abstract class BlockEventFilter extends AbstractEntityFilter<BlockBehaviour> {

    @Override
    protected boolean matches(RenderContext<?> renderCtx) {
        return renderCtx.getEntity() instanceof BlockBehaviour;
    }

}
