package com.obretra.yesstevemodel;

/**
 * Global switch that makes every model context treat each frame as visible, as for the
 * first-person view ({@link AsyncEntityModelRenderer#isFrameVisible}). Nothing sets it.
 */
public final class HandState {
    private static volatile boolean forceVisible;

    private HandState() {
    }

    /**
     * Volatile, so a write from any thread is seen by every reader.
     */
    public static boolean isForceVisible() {
        return forceVisible;
    }
}
