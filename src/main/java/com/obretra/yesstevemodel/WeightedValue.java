package com.obretra.yesstevemodel;

/**
 * Pairs a value with a weight, which is stored as a float.
 */
public class WeightedValue<T>
{
    private final T value;

    private final float weight;

    public WeightedValue(double weight, T value) {
        // The double is narrowed to float, so precision beyond float is lost.
        this.weight = (float) weight;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public float getWeight() {
        return this.weight;
    }
}
