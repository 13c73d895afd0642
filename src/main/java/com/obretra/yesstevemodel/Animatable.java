package com.obretra.yesstevemodel;

import org.jetbrains.annotations.Nullable;

/**
 * A model context whose scripts read a synced variable store.
 */
public interface Animatable {
    /**
     * Null when the context has no synced store, so callers check before reading.
     */
    @Nullable
    AnimationController2 getSyncedValues();
}
