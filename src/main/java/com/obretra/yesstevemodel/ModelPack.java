/*
 * Holds a model pack's descriptive data: name, version and description strings, an optional icon
 * texture and optional nested string maps. Every field is set once in the constructor and only
 * read afterwards.
 */
package com.obretra.yesstevemodel;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelPack {
    private final String name;
    private final String version;
    private final String description;
    /**
     * A null icon or languages value is accepted and returned unchanged by its getter.
     */
    @Nullable
    private final NativeTextureHolder icon;
    /**
     * Stored and returned as given rather than copied, so later changes made by the caller show
     * through getLanguages.
     */
    @Nullable
    private final Map<String, Map<String, String>> languages;

    public ModelPack(String name, String version, String description, @Nullable NativeTextureHolder icon, @Nullable Map<String, Map<String, String>> languages) {
        this.name = name;
        this.version = version;
        this.description = description;
        this.icon = icon;
        this.languages = languages;
    }

    @NotNull
    public String getName() {
        return this.name;
    }

    @NotNull
    public String getVersion() {
        return this.version;
    }

    @Nullable
    public String getDescription() {
        return this.description;
    }

    @Nullable
    public NativeTextureHolder getIcon() {
        return this.icon;
    }

    @Nullable
    public Map<String, Map<String, String>> getLanguages() {
        return this.languages;
    }
}
