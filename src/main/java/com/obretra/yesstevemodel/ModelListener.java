/*
 * Listener for model-screen events: open, close, resize, reset, messages and updates or refreshes
 * of the model map. Every method is an empty default, so implementers override only what they
 * need.
 */
package com.obretra.yesstevemodel;

import java.util.Map;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public interface ModelListener {

    default void onOpen() {
    }

    default void onClose() {
    }

    default void onModelsUpdated(Map<String, AnimationContext> models) {
    }

    default void onResize(int width, int height) {
    }

    default void onModelsRefreshed(Map<String, AnimationContext> models) {
    }

    default void onReset() {
    }

    /**
     * The component may be null.
     */
    default void onMessage(@Nullable Component component) {
    }
}
