/*
 * Stores one fixed set of animation settings: duration, blend time, animation name, default
 * texture, three boolean flags, an extra-animation map and two name-keyed maps. The constructor
 * builds the variables map from VariableEntry names and the groups map from Keyframe key and value
 * pairs. Everything else is stored as passed, and each getter returns its field as stored.
 */
package com.obretra.yesstevemodel;

import com.google.common.collect.Maps;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

/**
 * Immutable properties of a model; variables and animation groups are re-keyed by name at
 * construction so lookups don't scan arrays.
 */
public class SoundCategory {

    private final float duration;
    private final float blendTime;
    @NotNull
    private final String animationName;
    @NotNull
    private final String defaultTexture;
    @NotNull
    private final ImmutableIndexedMap<String, String> extraAnimations;
    @NotNull
    private final Map<String, VariableEntry> variables;
    @NotNull
    private final Map<String, ImmutableIndexedMap<String, String>> extraAnimationGroups;
    private final boolean looping;
    private final boolean interruptible;
    private final boolean smooth;

    public SoundCategory(float duration, float blendTime, @NotNull String animationName, @NotNull String defaultTexture, @NotNull ImmutableIndexedMap<String, String> extraAnimations, VariableEntry[] variables, Keyframe[] extraAnimationGroups, boolean looping, boolean interruptible, boolean smooth) {
        this.duration = duration;
        this.blendTime = blendTime;
        this.animationName = animationName;
        this.defaultTexture = defaultTexture;
        this.extraAnimations = extraAnimations;
        this.variables = toMap(variables);
        this.extraAnimationGroups = toMap(extraAnimationGroups);
        this.looping = looping;
        this.interruptible = interruptible;
        this.smooth = smooth;
    }

    @NotNull
    private static Map<String, VariableEntry> toMap(VariableEntry[] variables) {
        // In the descriptor's order: the wheel's side panel lists them so.
        Map<String, VariableEntry> map = Maps.newLinkedHashMap();
        // A null array throws NullPointerException here, so callers must pass an array, even an
        // empty one.
        for (VariableEntry variable : variables) {
            // If two variables share a name, the later one replaces the earlier but keeps the
            // earlier's position, since putting an existing key again does not reorder a
            // LinkedHashMap.
            map.put(variable.getName(), variable);
        }
        return map;
    }

    @NotNull
    private static Map<String, ImmutableIndexedMap<String, String>> toMap(Keyframe[] groups) {
        // This is a plain HashMap, so group iteration order is unspecified, unlike the variables
        // map.
        Map<String, ImmutableIndexedMap<String, String>> map = Maps.newHashMap();
        for (final Keyframe group : groups) {
            // With duplicate group keys, only the last group's value is kept.
            map.put(group.getKey(), group.getValue());
        }
        return map;
    }

    public float getDuration() {
        return duration;
    }

    public float getBlendTime() {
        return blendTime;
    }

    @NotNull
    public String getAnimationName() {
        return animationName;
    }

    @NotNull
    public String getDefaultTexture() {
        return defaultTexture;
    }

    @NotNull
    public ImmutableIndexedMap<String, String> getExtraAnimations() {
        return extraAnimations;
    }

    @NotNull
    public Map<String, VariableEntry> getVariables() {
        // Returns the map built in the constructor itself, not a copy.
        return variables;
    }

    @NotNull
    public Map<String, ImmutableIndexedMap<String, String>> getExtraAnimationGroups() {
        return extraAnimationGroups;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isInterruptible() {
        return interruptible;
    }

    public boolean isSmooth() {
        return smooth;
    }
}
