/*
 * Filter base whose matches accepts only targets whose entity is a LivingEntity; subclasses supply
 * the rest.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityFilter extends AbstractEntityFilter<LivingEntity> {
    @Override
    protected boolean matches(RenderContext<?> animationTarget) {
        return animationTarget.getEntity() instanceof LivingEntity;
    }
}
