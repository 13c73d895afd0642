package com.obretra.yesstevemodel;

import java.util.List;

/**
 * The texture names of one model, in the order its descriptor lists them.
 */
public class ModelType {
    private final List<String> textures;

    public ModelType(String[] textures) {
        // List.of copies the array into an unmodifiable list. A null texture name throws
        // NullPointerException.
        this.textures = List.of(textures);
    }

    public List<String> getTextures() {
        return this.textures;
    }
}
