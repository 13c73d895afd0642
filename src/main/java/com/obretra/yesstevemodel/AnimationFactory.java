package com.obretra.yesstevemodel;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands out the sound decoder of a loaded model. All renderers of one model share one decoder,
 * so a clip decoded once is kept for all of them; the decoder goes with its model.
 */
public final class AnimationFactory {
    /**
     * Weak keys drop a model's decoder once the model is gone. AnimationContext keeps Object's
     * equals, so keys match by identity.
     */
    private static final Map<AnimationContext, LoadResult> RESULTS = Collections.synchronizedMap(new WeakHashMap<>());

    private AnimationFactory() {
    }

    public static LoadResult create(AnimationContext key) {
        // The synchronized map makes this atomic, so concurrent callers get one decoder per model.
        return RESULTS.computeIfAbsent(key, k -> new LoadResult());
    }
}
