/*
 * Wraps a filter function typed for Arrow contexts and accepts only render contexts that hold an
 * Arrow.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.projectile.Arrow;

public class ArrowPropertyFunction extends TypedEntityFilter<Arrow> {
    public ArrowPropertyFunction(FilterRegistry<?, RenderContext<Arrow>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        // A null entity fails instanceof, so false.
        return context.getEntity() instanceof Arrow;
    }
}
