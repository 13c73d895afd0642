/*
 * Step handler that passes every call on to StepHandler.handleLoop with the key fixed at
 * construction; the entity argument is never used.
 */
package com.obretra.yesstevemodel;

public class IndexedAnimator<T extends ActorContext<?>> implements StepHandler<T> {

    private final String key;

    public IndexedAnimator(String key) {
        this.key = key;
    }

    @Override
    public BehaviourResult handle(AnimationParams<T> params, BehaviourTarget<?> entity) {
        return StepHandler.handleLoop(params, key);
    }
}
