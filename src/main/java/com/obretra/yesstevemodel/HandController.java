package com.obretra.yesstevemodel;

import net.minecraft.world.InteractionHand;

/**
 * The pack's swing rules of one hand: "swing_mainhand$&lt;item id&gt;" and
 * "swing_mainhand#&lt;item tag&gt;" (swing_offhand for the off hand).
 */
public class HandController extends HandAnimation {
    /**
     * Same $ and # rules as for use-item, under the swing prefixes only.
     */
    public HandController(InteractionHand hand) {
        super(hand == InteractionHand.MAIN_HAND ? "swing_mainhand" : "swing_offhand");
    }
}
