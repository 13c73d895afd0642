package com.obretra.yesstevemodel;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelPack {
    private final String name;
    private final String version;
    private final String label;
    @Nullable
    private final NativeTextureHolder metadata;
    @Nullable
    private final Map<String, Map<String, String>> properties;

    /**
     * Arguments are stored as given with no null checks, so callers must pass a non-null name and
     * version for the getters' NotNull contract to hold.
     */
    public ModelPack(String name, String version, String label, @Nullable NativeTextureHolder metadata, @Nullable Map<String, Map<String, String>> properties) {
        this.name = name;
        this.version = version;
        this.label = label;
        this.metadata = metadata;
        this.properties = properties;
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
    public String getLabel() {
        return this.label;
    }

    @Nullable
    public NativeTextureHolder getMetadata() {
        return this.metadata;
    }

    @Nullable
    public Map<String, Map<String, String>> getProperties() {
        return this.properties;
    }
}
