/*
 * A query property computed, through the function handed to TypedEntityFilter, only for render
 * contexts whose entity is a thrown item projectile.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.projectile.ThrowableItemProjectile;

public class ThrowablePropertyFunction extends TypedEntityFilter<ThrowableItemProjectile> {
    public ThrowablePropertyFunction(FilterRegistry<?, RenderContext<ThrowableItemProjectile>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        return context.getEntity() instanceof ThrowableItemProjectile;
    }
}
