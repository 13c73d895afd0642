package com.obretra.yesstevemodel;

import org.jetbrains.annotations.Nullable;

/**
 * A timed particle effect of an animation: at the given second, the named effect at a locator bone
 * (the entity's origin when none is given).
 */
public class ModelEvent {
    public final float time;
    public final String effect;
    @Nullable
    public final String locator;

    /**
     * The time arrives as a double and is narrowed to a float, losing precision beyond float
     * range.
     */
    public ModelEvent(double time, String effect, @Nullable String locator) {
        this.time = (float) time;
        this.effect = effect;
        this.locator = locator;
    }
}
