/*
 * Base entity filter whose match test accepts a render context only when its entity is an Arrow.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.projectile.Arrow;

public abstract class AbstractArrowFilter extends AbstractEntityFilter<Arrow> {
    @Override
    protected boolean matches(RenderContext<?> animationTarget) {
        return animationTarget.getEntity() instanceof Arrow;
    }
}
