/*
 * Entity filter that matches only render contexts whose entity is a TamableAnimal instance. A null
 * entity fails the instanceof test.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.TamableAnimal;

public class TamedPetPredicate extends TypedEntityFilter<TamableAnimal> {

    public TamedPetPredicate(FilterRegistry<?, RenderContext<TamableAnimal>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        return context.getEntity() instanceof TamableAnimal;
    }
}
