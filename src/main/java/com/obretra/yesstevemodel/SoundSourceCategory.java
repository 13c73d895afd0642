package com.obretra.yesstevemodel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * The sound event a sound of the mod's own plays under. It names no sounds.json entry: the
 * instance resolves it to its own streamed clip.
 */
public enum SoundSourceCategory {
    MODEL("model");

    private final SoundEvent event;

    SoundSourceCategory(String path) {
        // One event per constant, made when the enum class loads, under the mod's namespace.
        this.event = SoundEvent.m_262824_(new ResourceLocation(YesSteveModel.MOD_ID, path));
    }

    public SoundEvent getEvent() {
        return this.event;
    }
}
