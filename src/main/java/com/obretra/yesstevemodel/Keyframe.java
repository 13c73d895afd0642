/*
 * Holds a string key and an ImmutableIndexedMap of strings, set once in the constructor and only
 * read through the getters.
 */
package com.obretra.yesstevemodel;

public class Keyframe {
    private final String key;
    private final ImmutableIndexedMap<String, String> value;

    public Keyframe(String key, ImmutableIndexedMap<String, String> value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public ImmutableIndexedMap<String, String> getValue() {
        return value;
    }
}
