/*
 * Returns the model name from a player render context whose state is a PlayerAnimator, and null
 * for any other state.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.entity.player.Player;

public class PlayerModelNameEvaluator implements FilterRegistry {
    public String getModelName(RenderContext<Player> context) {
        if (context.getRenderState() instanceof PlayerAnimator animator) {
            return animator.getModelName();
        }
        return null;
    }
    @Override
    public Object eval(Object context)
    {
        // Unchecked cast: a context that is not a RenderContext throws ClassCastException here.
        return getModelName((RenderContext<Player>) context);

    }
}
