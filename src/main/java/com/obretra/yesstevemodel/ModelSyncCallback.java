package com.obretra.yesstevemodel;

/**
 * What {@link ModelSyncManager#requestSync} reports; nothing makes that call, so it has no members.
 */
public class ModelSyncCallback {
}
