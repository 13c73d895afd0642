/*
 * Groups a named set of textures: a map of NativeTextureHolder entries, a map of AbstractTexture
 * entries read by two fixed keys, and a visibility flag. The flag is the only field that can
 * change after construction.
 */
package com.obretra.yesstevemodel;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

import org.jetbrains.annotations.Nullable;

public class TextureSet {
    private final String name;
    private final Map<String, NativeTextureHolder> animations;
    private final Map<String, AbstractTexture> textures;
    private boolean visible;

    /**
     * Both maps are stored as passed, not copied, so they stay shared with the caller.
     */
    public TextureSet(String name, boolean visible, Map<String, NativeTextureHolder> animations, Map<String, AbstractTexture> textures) {
        this.name = name;
        this.visible = visible;
        this.animations = animations;
        this.textures = textures;
    }

    public String getName() {
        return this.name;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the stored map itself, so changes made through it affect this set.
     */
    public Map<String, NativeTextureHolder> getAnimations() {
        return this.animations;
    }

    /**
     * Returns null when the textures map has no gui_foreground entry, and likewise for
     * gui_background below.
     */
    @Nullable
    public AbstractTexture getForegroundTexture() {
        return this.textures.get("gui_foreground");
    }

    @Nullable
    public AbstractTexture getBackgroundTexture() {
        return this.textures.get("gui_background");
    }
}
