package com.obretra.yesstevemodel;

import com.google.common.collect.Maps;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

/**
 * Immutable description of one animation entry; variables and keyframes are re-keyed by name at
 * construction so lookups don't scan arrays.
 */
public class SoundCategory {

    private final float duration;
    private final float blendTime;
    @NotNull
    private final String animationName;
    @NotNull
    private final String animationFile;
    @NotNull
    private final ImmutableIndexedMap<String, String> properties;
    @NotNull
    private final Map<String, VariableEntry> variables;
    @NotNull
    private final Map<String, ImmutableIndexedMap<String, String>> keyframes;
    private final boolean looping;
    private final boolean interruptible;
    private final boolean smooth;

    public SoundCategory(float duration, float blendTime, @NotNull String animationName, @NotNull String animationFile, @NotNull ImmutableIndexedMap<String, String> properties, VariableEntry[] variables, Keyframe[] keyframes, boolean looping, boolean interruptible, boolean smooth) {
        this.duration = duration;
        this.blendTime = blendTime;
        this.animationName = animationName;
        this.animationFile = animationFile;
        this.properties = properties;
        // Arrays are copied into fresh hash maps here; a null array throws NullPointerException
        // from the loop in toMap.
        this.variables = toMap(variables);
        this.keyframes = toMap(keyframes);
        this.looping = looping;
        this.interruptible = interruptible;
        this.smooth = smooth;
    }

    @NotNull
    private static Map<String, VariableEntry> toMap(VariableEntry[] variables) {
        // In the descriptor's order: the wheel's side panel lists them so.
        Map<String, VariableEntry> map = Maps.newLinkedHashMap();
        for (VariableEntry variable : variables) {
            map.put(variable.getName(), variable);
        }
        return map;
    }

    @NotNull
    private static Map<String, ImmutableIndexedMap<String, String>> toMap(Keyframe[] keyframes) {
        Map<String, ImmutableIndexedMap<String, String>> map = Maps.newHashMap();
        for (final Keyframe keyframe : keyframes) {
            map.put(keyframe.getKey(), keyframe.getValue());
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
        return animationFile;
    }

    @NotNull
    public ImmutableIndexedMap<String, String> getProperties() {
        return properties;
    }

    @NotNull
    public Map<String, VariableEntry> getVariables() {
        return variables;
    }

    @NotNull
    public Map<String, ImmutableIndexedMap<String, String>> getKeyframes() {
        return keyframes;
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
