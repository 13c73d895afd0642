package com.obretra.yesstevemodel;

/**
 * One author of a model, from {@code metadata.authors} of its descriptor; contact holds the
 * author's links in descriptor order (e.g. "email", "home").
 */
public class ModelClip {
    private final String name;
    private final String role;
    /**
     * Fixed at construction. contact keeps descriptor order, so links list in the order the author
     * gave.
     */
    private final ImmutableIndexedMap<String, String> contact;

    public ModelClip(String name, String role, ImmutableIndexedMap<String, String> contact) {
        this.name = name;
        this.role = role;
        this.contact = contact;
    }

    public String getName() {
        return this.name;
    }

    public String getRole() {
        return this.role;
    }

    public ImmutableIndexedMap<String, String> getContact() {
        return this.contact;
    }
}
