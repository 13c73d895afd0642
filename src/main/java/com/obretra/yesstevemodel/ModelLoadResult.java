package com.obretra.yesstevemodel;

import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * The outcome of one catalogue load: on success the models by name and the names that need
 * ownership, on failure a message naming the pack and file that broke it.
 */
public class ModelLoadResult {
    private final boolean success;
    @Nullable
    private final Component errorMessage;
    private final Map<String, ModelDefinition> modelInfos;
    private final Set<String> ownedOnlyModels;

    private ModelLoadResult(boolean success, @Nullable Component errorMessage, Map<String, ModelDefinition> modelInfos, Set<String> ownedOnlyModels) {
        this.success = success;
        this.errorMessage = errorMessage;
        this.modelInfos = modelInfos;
        this.ownedOnlyModels = ownedOnlyModels;
    }

    /**
     * loadAll passes unmodifiable views here, so callers cannot change the catalogue through them.
     */
    public static ModelLoadResult success(Map<String, ModelDefinition> modelInfos, Set<String> ownedOnlyModels) {
        return new ModelLoadResult(true, null, modelInfos, ownedOnlyModels);
    }

    /**
     * A failure carries empty immutable collections, so callers can read them without a null
     * check.
     */
    public static ModelLoadResult failure(Component errorMessage) {
        return new ModelLoadResult(false, errorMessage, Map.of(), Set.of());
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * Null exactly when the load succeeded.
     */
    @Nullable
    public Component getErrorMessage() {
        return this.errorMessage;
    }

    public Map<String, ModelDefinition> getModelInfos() {
        return this.modelInfos;
    }

    /**
     * The names of the models a player must own to use.
     */
    public Set<String> getOwnedOnlyModels() {
        return this.ownedOnlyModels;
    }
}
