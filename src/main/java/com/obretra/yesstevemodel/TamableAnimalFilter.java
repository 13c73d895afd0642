/*
 * Filter base whose matches accepts only targets whose entity is a TamableAnimal; subclasses
 * supply the rest.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.TamableAnimal;

public abstract class TamableAnimalFilter extends AbstractEntityFilter<TamableAnimal> {
    @Override
    protected boolean matches(RenderContext<?> animationTarget) {
        return animationTarget.getEntity() instanceof TamableAnimal;
    }
}
