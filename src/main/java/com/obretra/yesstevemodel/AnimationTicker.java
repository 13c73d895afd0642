package com.obretra.yesstevemodel;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * The client's store of loaded models, by model name. The model transfer puts the models of the
 * server here; the contexts pick theirs by name ({@link #getModel}) and fall back to the
 * built-in default model. A changed store makes every live context resolve its model again on
 * the next client tick, and an open screen that is a ModelListener hears of it at once.
 */
public final class AnimationTicker {
    /** Texture drawn while a model's own texture is not available. */
    public static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation(YesSteveModel.MOD_ID, "textures/default.png");

    /**
     * Listeners receive this live map, not a copy.
     */
    private static final Map<String, AnimationContext> MODELS = new ConcurrentHashMap<>();
    @Nullable
    private static volatile AnimationContext defaultModel;
    private static volatile boolean changed;

    private AnimationTicker() {
    }

    /** Called when the client joins a world. */
    public static void start() {
        // The flag is set even if loading adds nothing, so contexts refresh once a default model
        // exists.
        ClientNetworking.loadBuiltin();
        changed = true;
    }

    /** Called when the client leaves a world: the server's models go with it. */
    public static void stop() {
        // Contexts keep their model names and fall back to the default model at the next refresh.
        MODELS.clear();
        changed = true;
    }

    public static void tick() {
        // Contexts cannot resolve a model before the default one exists, so the flag stays set and
        // the refresh waits for setDefault.
        if (!changed || defaultModel == null) {
            return;
        }
        // Cleared before the refresh, so a change made during it triggers another refresh on the
        // next tick.
        changed = false;
        // Setting the same name makes each context resolve it again and pick up a new, replaced or
        // removed model.
        AnimationRegistry.forEach(context -> context.setModelName(context.getModelName()));
    }

    public static Optional<AnimationContext> getModel(String name) {
        return Optional.ofNullable(MODELS.get(name));
    }

    @Nullable
    public static AnimationContext getDefaultModel() {
        return defaultModel;
    }

    public static ResourceLocation getDefaultTexture() {
        return DEFAULT_TEXTURE;
    }

    public static void put(String name, AnimationContext model) {
        MODELS.put(name, model);
        changed = true;
        // Only the screen open at this moment hears of it; the contexts learn on the next tick.
        if (Minecraft.m_91087_().f_91080_ instanceof ModelListener listener) {
            listener.onModelsUpdated(MODELS);
        }
    }

    public static void remove(String name) {
        // Removing an unknown name changes nothing and notifies no one.
        if (MODELS.remove(name) != null) {
            changed = true;
            if (Minecraft.m_91087_().f_91080_ instanceof ModelListener listener) {
                listener.onModelsRefreshed(MODELS);
            }
        }
    }

    public static void setDefault(AnimationContext model) {
        defaultModel = model;
        changed = true;
    }

    public static Map<String, AnimationContext> getModels() {
        return MODELS;
    }
}
