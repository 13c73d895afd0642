/*
 * A TypedEntityFilter over a filter registry whose matches accepts a render context only when its
 * entity is a Projectile.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.projectile.Projectile;

public class ProjectilePropertyFunction extends TypedEntityFilter<Projectile> {
    public ProjectilePropertyFunction(FilterRegistry<?, RenderContext<Projectile>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        return context.getEntity() instanceof Projectile;
    }
}
