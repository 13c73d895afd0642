package com.obretra.yesstevemodel;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds a model's name, type and format flags; its two resource sets are filled lazily from the
 * raw arrays passed in.
 */
public class ModelDefinition {
    private final String modelName;
    private final ModelType type;
    private final Set<ResourceLocation> primaryResources;
    private final Set<ResourceLocation> secondaryResources;
    private final SoundEntry format;
    private final boolean cacheable;
    private final boolean legacy;
    /**
     * Raw arrays of String[] waiting for conversion; set to null once converted so the work runs
     * only once.
     */
    private Object[] pendingPrimary;
    private Object[] pendingSecondary;

    public ModelDefinition(String name, ModelType modelType, Object[] primary, Object[] secondary, SoundEntry soundEntry, boolean cacheable, boolean legacy) {
        this.modelName = name;
        this.type = modelType;
        this.primaryResources = new HashSet<>();
        this.secondaryResources = new HashSet<>();
        this.pendingPrimary = primary;
        this.pendingSecondary = secondary;
        this.format = soundEntry;
        this.cacheable = cacheable;
        this.legacy = legacy;
    }

    public String getModelName() {
        return this.modelName;
    }

    public ModelType getType() {
        return this.type;
    }

    /**
     * Each element of the pending array must be a String[], or the cast throws ClassCastException.
     */
    public Set<ResourceLocation> getPrimaryResources() {
        // Pending entries are converted once, on first access
        if (this.pendingPrimary != null) {
            for (Object obj : this.pendingPrimary) {
                this.primaryResources.addAll(StringHasher.toResourceLocations((String[]) obj));
                // Cleared inside the loop, but the loop keeps iterating the array it started with,
                // so all entries are still added; an empty array stays non-null and is retried on
                // each call.
                this.pendingPrimary = null;
            }
        }
        return this.primaryResources;
    }

    public Set<ResourceLocation> getSecondaryResources() {
        // Same lazy conversion as the primary set, with the same String[] element requirement.
        if (this.pendingSecondary != null) {
            for (Object obj : this.pendingSecondary) {
                this.secondaryResources.addAll(StringHasher.toResourceLocations((String[]) obj));
                this.pendingSecondary = null;
            }
        }
        return this.secondaryResources;
    }

    public SoundEntry getFormat() {
        return this.format;
    }

    public boolean isCacheable() {
        return this.cacheable;
    }

    public boolean isLegacy() {
        return this.legacy;
    }
}
