package com.obretra.yesstevemodel;

/**
 * Hook around the animation of one context's frame ({@link AsyncEntityModelRenderer#setListener}):
 * called before the tracks run and after they have posed the bones.
 */
public interface AnimationListener {
    /**
     * Called once per frame, before any track poses a bone.
     */
    void beforeRender(BehaviourTarget<?> target);

    void afterRender(BehaviourTarget<?> target);
}
