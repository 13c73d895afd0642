/*
 * Accepts a render context only when its entity is a LocalPlayer, narrowing the registry given to
 * TypedEntityFilter to that type.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.player.LocalPlayer;

public class LocalPlayerPropertyFunction extends TypedEntityFilter<LocalPlayer> {
    public LocalPlayerPropertyFunction(FilterRegistry<?, RenderContext<LocalPlayer>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        // A null entity fails instanceof, so it never matches.
        return context.getEntity() instanceof LocalPlayer;
    }
}
