package com.obretra.yesstevemodel;

/**
 * Global switch that makes every model context apply each frame in full, as for the first-person
 * view ({@link AsyncEntityModelRenderer#isFrameVisible}); set while the animation is being
 * debugged.
 */
public final class HandState {
    private static volatile boolean suspended;

    private HandState() {
    }

    public static boolean isSuspended() {
        return suspended;
    }

    public static void setSuspended(boolean value) {
        suspended = value;
    }
}
