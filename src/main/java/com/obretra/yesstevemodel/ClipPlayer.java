package com.obretra.yesstevemodel;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * One state of an animation controller: the animations it plays (each with the condition under
 * which it counts, null for always), the transitions to other states, the scripts run on entry and
 * exit, and the sound effects started on entry.
 */
public class ClipPlayer {
    /**
     * The constructor stores this and every list exactly as passed, and the getters return those
     * same lists, so changes made through a getter show in this state.
     */
    private final AnimationClip animationClip;
    private final String name;
    /**
     * Each pair is an animation name with its condition; a null condition means the animation
     * always counts.
     */
    private final List<Pair<String, Condition>> animations;
    /**
     * Pairs of a name and the condition attached to that transition.
     */
    private final List<Pair<String, Condition>> transitions;
    private final List<Condition> enterConditions;
    private final List<Condition> exitConditions;
    private final List<String> soundEffects;

    public ClipPlayer(AnimationClip animationClip, String name, List<Pair<String, Condition>> animations,
                      List<Pair<String, Condition>> transitions, List<Condition> enterConditions,
                      List<Condition> exitConditions, List<String> soundEffects) {
        this.animationClip = animationClip;
        this.name = name;
        this.animations = animations;
        this.transitions = transitions;
        this.enterConditions = enterConditions;
        this.exitConditions = exitConditions;
        this.soundEffects = soundEffects;
    }

    /** The controller the state belongs to. */
    public AnimationClip getAnimationClip() {
        return animationClip;
    }

    public String getName() {
        return name;
    }

    public List<Pair<String, Condition>> getAnimations() {
        return animations;
    }

    public List<Pair<String, Condition>> getTransitions() {
        return transitions;
    }

    public List<Condition> getEnterConditions() {
        return enterConditions;
    }

    public List<Condition> getExitConditions() {
        return exitConditions;
    }

    public List<String> getSoundEffects() {
        return soundEffects;
    }
}
