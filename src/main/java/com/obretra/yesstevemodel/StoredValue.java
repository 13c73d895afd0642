/*
 * Holds a float that eases toward a target: setAlpha blends value toward target, and setRgba
 * changes target and duration without touching value.
 */
package com.obretra.yesstevemodel;

public class StoredValue implements AlphaColorable {
    private float target;
    private float duration;
    private float value = 0.0f;

    public StoredValue(float target, float duration) {
        this.target = target;
        this.duration = duration;
    }

    @Override
    public void setAlpha(float elapsedTime) {
        // For example, value 0, target 1, duration 4 and elapsed 1 give 0.25; a ratio above 1
        // overshoots, and a duration of 0 gives a non-finite result.
        this.value = ((1.0F - elapsedTime / this.duration) * this.value) + (elapsedTime / this.duration * this.target);
    }

    @Override
    public void setRgba(float target, float duration, float unused1, float unused2) {
        this.target = target;
        this.duration = duration;
    }

    @Override
    public float getAlpha() {
        return this.value;
    }
}
