/*
 * Functional contract for handling an animation step on a target, plus static helpers that apply a
 * named animation to the params' track and always return CONTINUE.
 */
package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface StepHandler<T extends ActorContext<?>> {
    static <T extends ActorContext<?>> @NotNull BehaviourResult handle(AnimationParams<T> animationParams, String name, LoopMode loopMode) {
        animationParams.getTrack().apply(name, loopMode);
        return BehaviourResult.CONTINUE;
    }

    static <T extends ActorContext<?>> @NotNull BehaviourResult handle(AnimationParams<T> animationParams, String name) {
        animationParams.getTrack().apply(name);
        return BehaviourResult.CONTINUE;
    }

    /**
     * When PropertyGate enables the name for this format version, the animation is applied without
     * a loop mode; otherwise it is applied with the given loopMode.
     */
    static <T extends ActorContext<?>> @NotNull BehaviourResult handle(AnimationParams<T> animationParams, String name, LoopMode loopMode, int formatVersion) {
        if (PropertyGate.isEnabled(animationParams, name, formatVersion)) {
            animationParams.getTrack().apply(name);
            return BehaviourResult.CONTINUE;
        }
        animationParams.getTrack().apply(name, loopMode);
        return BehaviourResult.CONTINUE;
    }

    /**
     * Shortcut that applies the name with LoopMode.LOOP.
     */
    static <T extends ActorContext<?>> @NotNull BehaviourResult handleLoop(AnimationParams<T> animationParams, String name) {
        return handle(animationParams, name, LoopMode.LOOP);
    }

    BehaviourResult handle(AnimationParams<T> animationParams, BehaviourTarget<?> animatableEntity);
}
