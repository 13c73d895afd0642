package com.obretra.yesstevemodel;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds a model's name, textures, info record and flags; its projectile and vehicle id sets are
 * filled lazily from the raw arrays passed in.
 */
public class ModelDefinition {
    private final String modelName;
    private final ModelType type;
    private final Set<ResourceLocation> projectileIds;
    private final Set<ResourceLocation> vehicleIds;
    private final SoundEntry record;
    private final boolean cacheable;
    private final boolean legacy;
    /**
     * Raw arrays of String[] waiting for conversion; set to null once converted so the work runs
     * only once.
     */
    private Object[] pendingProjectiles;
    private Object[] pendingVehicles;

    public ModelDefinition(String name, ModelType modelType, Object[] projectiles, Object[] vehicles, SoundEntry soundEntry, boolean cacheable, boolean legacy) {
        this.modelName = name;
        this.type = modelType;
        this.projectileIds = new HashSet<>();
        this.vehicleIds = new HashSet<>();
        this.pendingProjectiles = projectiles;
        this.pendingVehicles = vehicles;
        this.record = soundEntry;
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
    public Set<ResourceLocation> getProjectileIds() {
        // Pending entries are converted once, on first access
        if (this.pendingProjectiles != null) {
            for (Object obj : this.pendingProjectiles) {
                this.projectileIds.addAll(StringHasher.toResourceLocations((String[]) obj));
                // Cleared inside the loop, but the loop keeps iterating the array it started with,
                // so all entries are still added; an empty array stays non-null and is retried on
                // each call.
                this.pendingProjectiles = null;
            }
        }
        return this.projectileIds;
    }

    public Set<ResourceLocation> getVehicleIds() {
        // Same lazy conversion as the projectile set, with the same String[] element requirement.
        if (this.pendingVehicles != null) {
            for (Object obj : this.pendingVehicles) {
                this.vehicleIds.addAll(StringHasher.toResourceLocations((String[]) obj));
                this.pendingVehicles = null;
            }
        }
        return this.vehicleIds;
    }

    public SoundEntry getRecord() {
        return this.record;
    }

    public boolean isCacheable() {
        return this.cacheable;
    }

    public boolean isLegacy() {
        return this.legacy;
    }
}
