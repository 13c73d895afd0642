package com.obretra.yesstevemodel;

import net.minecraft.world.entity.projectile.Projectile;

/**
 * Selects animation targets whose entity is a Projectile.
 */
public abstract class AbstractProjectileMatcher extends AbstractEntityFilter<Projectile> {

    @Override
    protected boolean matches(RenderContext<?> animationTarget) {
        return (animationTarget.getEntity() instanceof Projectile);
    }
}
