package com.obretra.yesstevemodel;

/**
 * A model's licence, from {@code metadata.license} of its descriptor.
 */
public class ModelCategory {
    /**
     * Both fields are fixed at construction.
     */
    private final String type;
    private final String description;

    public ModelCategory(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return this.type;
    }

    public String getDescription() {
        return this.description;
    }
}
