/*
 * Typed entity filter for fishing hooks: it hands its FilterRegistry to TypedEntityFilter and
 * accepts only contexts whose entity is a FishingHook.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.projectile.FishingHook;

public class FishingHookFilter extends TypedEntityFilter<FishingHook> {
    public FishingHookFilter(FilterRegistry<?, RenderContext<FishingHook>> animationTarget) {
        super(animationTarget);
    }

    @Override
    protected boolean matches(RenderContext<?> animationTarget) {
        return animationTarget.getEntity() instanceof FishingHook;
    }
}
