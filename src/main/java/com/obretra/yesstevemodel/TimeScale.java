package com.obretra.yesstevemodel;

/**
 * A length of time in ticks, and how far a position in ticks is through it.
 */
public interface TimeScale {
    /**
     * Takes a position in the same tick unit that getTicks returns.
     */
    float progressOf(float position);

    /**
     * The whole length, in ticks.
     */
    float getTicks();
}
