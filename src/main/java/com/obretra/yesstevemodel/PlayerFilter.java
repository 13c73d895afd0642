package com.obretra.yesstevemodel;

import net.minecraft.world.entity.player.Player;

/**
 * Accepts targets whose entity is any Player, including subclasses.
 */
public class PlayerFilter extends TypedEntityFilter<Player> {
    public PlayerFilter(FilterRegistry<?, AnimationTarget<Player>> animationTarget) {
        super(animationTarget);
    }

    @Override
    protected boolean matches(AnimationTarget<?> animationTarget) {
        return animationTarget.getEntity() instanceof Player;
    }
}
