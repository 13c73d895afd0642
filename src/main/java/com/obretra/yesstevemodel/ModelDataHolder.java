/*
 * Immutable bundle of a model's texture names, first-person arms, animations, controllers and
 * default texture. Everything is set once in the constructor and read back through getters.
 */
package com.obretra.yesstevemodel;

public class ModelDataHolder {

    private final String[] textureNames;

    private final ModelDefinition3 firstPersonArms;

    private final EntryMapHolder animations;

    private final ReadOnlyModelMap controllers;

    private final NativeTextureHolder defaultTexture;

    /**
     * No argument is checked, so a null passed in comes back from its getter.
     */
    public ModelDataHolder(String[] textureNames, ModelDefinition3 firstPersonArms, EntryMapHolder animations, ReadOnlyModelMap controllers, NativeTextureHolder defaultTexture) {
        this.textureNames = textureNames;
        this.firstPersonArms = firstPersonArms;
        this.animations = animations;
        this.controllers = controllers;
        this.defaultTexture = defaultTexture;
    }

    public String[] getTextureNames() {
        // The stored array itself is returned, not a copy, so changes made by callers show up
        // here.
        return this.textureNames;
    }

    public ModelDefinition3 getFirstPersonArms() {
        return this.firstPersonArms;
    }

    public EntryMapHolder getAnimations() {
        return this.animations;
    }

    public ReadOnlyModelMap getControllers() {
        return this.controllers;
    }

    public NativeTextureHolder getDefaultTexture() {
        return this.defaultTexture;
    }
}
