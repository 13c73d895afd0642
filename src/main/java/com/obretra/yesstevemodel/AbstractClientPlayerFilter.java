/*
 * Narrows the entity filter so that it only matches render contexts whose entity is a client-side
 * player.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.player.AbstractClientPlayer;

public abstract class AbstractClientPlayerFilter extends AbstractEntityFilter<AbstractClientPlayer> {
    @Override
    protected boolean matches(RenderContext<?> target) {
        return target.getEntity() instanceof AbstractClientPlayer;
    }
}
