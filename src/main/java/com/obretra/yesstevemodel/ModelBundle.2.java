package com.obretra.yesstevemodel;

/**
 * Immutable grouping of one model's names, geometry, texture map, animation set and script holder;
 * the names array is returned as stored, not copied.
 */
public class ModelBundle {
    private final String[] names;
    private final ModelDefinition geometry;
    private final EntryMapHolder texture;
    private final AnimationSet animation;
    private final NativeTextureHolder script;

    public ModelBundle(String[] names, ModelDefinition modelDefinition, EntryMapHolder entryMapHolder, AnimationSet animationSet, NativeTextureHolder nativeTextureHolder) {
        this.names = names;
        this.geometry = modelDefinition;
        this.texture = entryMapHolder;
        this.animation = animationSet;
        this.script = nativeTextureHolder;
    }

    public String[] getNames() {
        return this.names;
    }

    public ModelDefinition getGeometry() {
        return this.geometry;
    }

    public EntryMapHolder getTexture() {
        return this.texture;
    }

    public AnimationSet getAnimation() {
        return this.animation;
    }

    public NativeTextureHolder getScript() {
        return this.script;
    }
}
