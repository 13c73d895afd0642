package com.obretra.yesstevemodel;

/**
 * Pairs a value with the time it comes at in an animation (seconds), which is stored as a float.
 */
public class WeightedValue<T>
{
    private final T value;

    private final float time;

    public WeightedValue(double time, T value) {
        // The double is narrowed to float, so precision beyond float is lost.
        this.time = (float) time;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public float getTime() {
        return this.time;
    }
}
