/*
 * A TypedEntityFilter over the given filter registry that accepts a render context only when its
 * entity is an AbstractClientPlayer.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.player.AbstractClientPlayer;

public class ClientPlayerPropertyFunction extends TypedEntityFilter<AbstractClientPlayer> {
    public ClientPlayerPropertyFunction(FilterRegistry<?, RenderContext<AbstractClientPlayer>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> context) {
        return context.getEntity() instanceof AbstractClientPlayer;
    }
}
