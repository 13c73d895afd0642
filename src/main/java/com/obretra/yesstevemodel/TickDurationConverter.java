/*
 * Stores a duration given in seconds as ticks, at 20 per second: 1.5 s gives 30 ticks.
 */
package com.obretra.yesstevemodel;

public class TickDurationConverter implements TimeScale {
    private final float ticks;

    public TickDurationConverter(float seconds) {
        this.ticks = seconds * 20.0F;
    }

    @Override
    public float progressOf(float position) {
        // A zero duration counts as finished: it gives 1.0 instead of dividing by zero.
        return this.ticks != 0.0F ? position / this.ticks : 1.0F;
    }

    @Override
    public float getTicks() {
        return this.ticks;
    }
}
