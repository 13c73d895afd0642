/*
 * Accepts a render context only when its entity is a LivingEntity, narrowing the registry given to
 * TypedEntityFilter to that type.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.LivingEntity;

public class LivingEntityPropertyFunction extends TypedEntityFilter<LivingEntity> {
    public LivingEntityPropertyFunction(FilterRegistry<?, RenderContext<LivingEntity>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        // A null entity fails instanceof, so contexts without an entity never match.
        return context.getEntity() instanceof LivingEntity;
    }
}
