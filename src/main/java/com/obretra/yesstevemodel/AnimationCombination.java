package com.obretra.yesstevemodel;

/**
 * How a named animation combines with a rule's loop mode ({@link PropertyGate}): when enabled the
 * animation keeps the loop mode it defines itself.
 */
public class AnimationCombination {
    /**
     * False lets the rule's loop mode apply.
     */
    public final boolean enabled;

    public AnimationCombination(boolean enabled) {
        this.enabled = enabled;
    }
}
