package com.obretra.yesstevemodel;

/**
 * Global switch that makes every model context treat each frame as visible, as for the
 * first-person view ({@link AsyncEntityModelRenderer#isFrameVisible}). Nothing sets it yet.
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
