/*
 * Narrows a script function to arrow subjects: matches accepts a render context only when its
 * entity is an AbstractArrow.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.projectile.AbstractArrow;

public class AbstractArrowPropertyFunction extends TypedEntityFilter<AbstractArrow> {
    public AbstractArrowPropertyFunction(FilterRegistry<?, RenderContext<AbstractArrow>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        return context.getEntity() instanceof AbstractArrow;
    }
}
