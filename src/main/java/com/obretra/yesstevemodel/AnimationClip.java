package com.obretra.yesstevemodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One animation controller of a model's controller files, by name, with the state it starts in
 * ("initial_state", "default" when absent).
 */
public class AnimationClip {
    private final String name;
    private final String defaultClipName;
    /** The states by name; filled by the loader once the controller exists. */
    private final Map<String, ClipPlayer> clips = new LinkedHashMap<>();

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

    public Map<String, ClipPlayer> getClips() {
        return this.clips;
    }
}
