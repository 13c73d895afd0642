package com.obretra.yesstevemodel;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * The result of {@link ModelSyncManager#requestSync}: whether the pack read cleanly, how many
 * models it holds, and the failure message otherwise.
 */
public record ModelSyncCallback(boolean success, int modelCount, @Nullable Component message) {
}
