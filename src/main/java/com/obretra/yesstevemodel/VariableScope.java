package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

/**
 * The smoothed values of one entity's scripts, by interned name id. Each frame's update steps
 * every value by the time passed since the previous frame.
 */
public class VariableScope {
    private final Int2ObjectOpenHashMap<AlphaColorable> values = new Int2ObjectOpenHashMap<>();
    /**
     * -1 means no frame has been seen yet, so the next update only records its time.
     */
    private float lastTime = -1.0F;

    public AlphaColorable get(int id) {
        return this.values.get(id);
    }

    public void put(int id, AlphaColorable value) {
        this.values.put(id, value);
    }

    public void clear() {
        this.values.clear();
        // The start time is reset as well, so values added after a clear are not stepped by a
        // stale gap.
        this.lastTime = -1.0F;
    }

    /**
     * The animation time is in ticks; the values are stepped in seconds. The first call only sets
     * the start, and a time that does not move on steps nothing.
     */
    public void update(float animTime) {
        // Time moving backward steps nothing, but it still becomes the new start.
        if (this.lastTime >= 0.0F && animTime > this.lastTime) {
            // Ticks run at 20 per second. For example, going from 40 to 50 ticks gives 0.5
            // seconds.
            float seconds = (animTime - this.lastTime) / 20.0F;
            for (AlphaColorable value : this.values.values()) {
                // Each value receives the seconds elapsed, not the absolute time.
                value.setAlpha(seconds);
            }
        }
        this.lastTime = animTime;
    }
}
