package com.obretra.yesstevemodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One animation controller of a model's controller files, by name, with the state it starts in
 * ("initial_state", "default" when absent).
 */
public class AnimationClip {
    private final String name;
    private final String initialState;
    /** The states by name; filled by the loader once the controller exists. */
    private final Map<String, ClipPlayer> states = new LinkedHashMap<>();

    /**
     * States keep the file's order: the map is linked and the parser adds them in order.
     */
    public AnimationClip(String name, String initialState) {
        this.name = name;
        this.initialState = initialState;
    }

    public String getName() {
        return this.name;
    }

    public String getInitialState() {
        return this.initialState;
    }

    /**
     * The live map; the parser fills it through this getter.
     */
    public Map<String, ClipPlayer> getStates() {
        return this.states;
    }
}
