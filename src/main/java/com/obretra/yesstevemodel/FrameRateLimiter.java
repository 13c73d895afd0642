/*
 * Throttles work to a target rate. Each update adds the change in the running time value to an
 * accumulator and returns true once a full interval has built up.
 */
package com.obretra.yesstevemodel;

public class FrameRateLimiter {
    private float interval = 0.008333334f;
    /**
     * Starting at 1 makes the first update return true for any interval up to 1.
     */
    private float accumulator = 1.0f;
    private float lastInput = 0.0f;

    public void setRate(int rate) {
        this.interval = 1.0f / rate;
    }

    public boolean update(float time) {
        this.accumulator += time - this.lastInput;
        this.lastInput = time;
        if (this.accumulator < this.interval) {
            return false;
        }
        // The remainder carries overshoot forward; with interval 0.1, an accumulator of 0.25 keeps
        // 0.05.
        this.accumulator %= this.interval;
        return true;
    }

    public float getInterval() {
        return this.interval;
    }

    public void reset() {
        this.accumulator = this.interval;
        this.lastInput = 0.0f;
    }
}
