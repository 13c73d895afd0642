package com.obretra.yesstevemodel;

import net.minecraft.world.entity.player.Player;

/**
 * Typed entity filter for players: it hands its FilterRegistry to TypedEntityFilter and accepts
 * only contexts whose entity is a Player.
 */
public class PlayerFilter extends TypedEntityFilter<Player> {
    public PlayerFilter(FilterRegistry<?, RenderContext<Player>> function) {
        super(function);
    }

    @Override
    protected boolean matches(RenderContext<?> animationTarget) {
        return animationTarget.getEntity() instanceof Player;
    }
}
