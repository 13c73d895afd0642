package com.obretra.yesstevemodel;

import net.minecraft.server.level.ServerPlayer;

/**
 * Whether a player glides, for the live state other clients see.
 */
public final class GlidingChecker {
    /**
     * Static helper only; the private constructor keeps it from being instantiated.
     */
    private GlidingChecker() {
    }

    /** Fall flying, e.g. with an elytra. */
    public static boolean isGliding(ServerPlayer player) {
        return player.m_21255_();
    }
}
