/*
 * Base entity filter whose match test accepts a render context only when its entity is a Mob.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Mob;

public abstract class AbstractMobMatcher extends AbstractEntityFilter<Mob> {
    @Override
    protected boolean matches(RenderContext<?> animationTarget) {
        return animationTarget.getEntity() instanceof Mob;
    }
}
