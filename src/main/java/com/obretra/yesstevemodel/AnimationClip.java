package com.obretra.yesstevemodel;

/**
 * One animation controller of a model's controller files, by name, with the state it starts in
 * ("initial_state", "default" when absent).
 */
public class AnimationClip {
    private final String name;
    private final String defaultClipName;

    public AnimationClip(String name, String defaultClipName) {
        this.name = name;
        this.defaultClipName = defaultClipName;
    }

    public String getName() {
        return this.name;
    }

    public String getDefaultClipName() {
        return this.defaultClipName;
    }
}
