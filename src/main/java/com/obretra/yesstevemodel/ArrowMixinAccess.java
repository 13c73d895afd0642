package com.obretra.yesstevemodel;

/**
 * What the arrow mixin adds to every AbstractArrow: its ground state and the registry key of the
 * item its owner held when it was shot ("" when unknown).
 */
public interface ArrowMixinAccess {
    boolean isInGround();

    int getInGroundTime();

    /**
     * An unknown item gives an empty key, so test for emptiness rather than null.
     */
    String getItemKey();
}
