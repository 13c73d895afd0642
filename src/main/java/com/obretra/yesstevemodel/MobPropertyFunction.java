/*
 * Accepts a render context only when its entity is a Mob.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Mob;

public class MobPropertyFunction extends TypedEntityFilter<Mob> {
    public MobPropertyFunction(FilterRegistry<?, RenderContext<Mob>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        return context.getEntity() instanceof Mob;
    }
}
