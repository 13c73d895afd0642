/*
 * Holds the parsed settings of one named animation: its length, loop mode, optional scripts for
 * time update, blend weight and start delay, an optional override flag, and lists of bone
 * animations, sound effects, particle effects and timeline entries. The constructor narrows the
 * length to float and exposes each array through fastutil's wrap, which backs the list with the
 * given array instead of copying it.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A named animation of a model's animation file. Nullable scripts and override flag mean unset.
 */
public class FunctionDefinition {
    public final String name;
    public final float length;
    public final LoopMode loopMode;
    @Nullable
    public final Condition animTimeUpdate;
    @Nullable
    public final Condition blendWeight;
    @Nullable
    public final Condition startDelay;
    @Nullable
    public final Boolean overridePreviousAnimation;
    public final List<ModelAnimation> bones;
    public final List<WeightedValue<String>> soundEffects;
    public final List<ModelEvent> particleEffects;
    public final List<WeightedValue<Condition[]>> timeline;
    /**
     * Starts false and, unlike every other field, stays public and mutable after construction.
     */
    public boolean loaded = false;

    public FunctionDefinition(
        String name,
        double length,
        LoopMode loopMode,
        @Nullable Condition animTimeUpdate,
        @Nullable Condition blendWeight,
        @Nullable Condition startDelay,
        @Nullable Boolean overridePreviousAnimation,
        ModelAnimation[] bones,
        WeightedValue<String>[] soundEffects,
        ModelEvent[] particleEffects,
        WeightedValue<Condition[]>[] timeline
    ) {
        this.name = name;
        // The length arrives as a double and is stored as a float, so very precise values lose
        // digits here.
        this.length = (float) length;
        this.loopMode = loopMode;
        this.animTimeUpdate = animTimeUpdate;
        this.blendWeight = blendWeight;
        this.startDelay = startDelay;
        this.overridePreviousAnimation = overridePreviousAnimation;
        this.bones = ReferenceArrayList.wrap(bones);
        this.soundEffects = ReferenceArrayList.wrap(soundEffects);
        this.particleEffects = ReferenceArrayList.wrap(particleEffects);
        this.timeline = ReferenceArrayList.wrap(timeline);
    }
}
