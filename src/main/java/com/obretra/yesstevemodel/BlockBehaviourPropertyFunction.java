/*
 * Wraps a filter function typed for BlockBehaviour contexts and accepts only render contexts whose
 * entity is a BlockBehaviour.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlockBehaviourPropertyFunction extends TypedEntityFilter<BlockBehaviour> {
    public BlockBehaviourPropertyFunction(FilterRegistry<?, RenderContext<BlockBehaviour>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        // A null entity gives false.
        return context.getEntity() instanceof BlockBehaviour;
    }
}
