package com.obretra.yesstevemodel;

public class PropertyGate {
    public static final int ZERO = 0;
    public static final int THRESHOLD = 19;
    public static final int UNSIGNED_MAX = 65535;

    /**
     * Packs of format version 19 or later always pass; below that, a missing combination counts as
     * disabled.
     */
    public static boolean isEnabled(AnimationParams<?> animationParams, String name, int formatVersion) {
        if (formatVersion >= THRESHOLD) {
            return true;
        }
        AnimationCombination combination = animationParams.getContext().findCombination(name);
        if (combination == null) {
            return false;
        }
        return combination.enabled;
    }
}
