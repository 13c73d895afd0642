package com.obretra.yesstevemodel;

/**
 * The point of the track order where {@link PlayerAnimator} lets other parts (compatibility
 * modules) add player tracks. No part adds any, so it adds none.
 */
public final class PlayerEventRegistry {
    private PlayerEventRegistry() {
    }

    /**
     * Adds no track, so PlayerAnimator's track list is the same after this call.
     */
    public static void register(PlayerAnimator animator) {
    }
}
