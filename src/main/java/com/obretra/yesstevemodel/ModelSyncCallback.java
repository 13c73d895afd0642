package com.obretra.yesstevemodel;

/**
 * What {@link ModelSyncManager#requestSync} reports; no job reaches that call yet, so it has no members.
 */
public class ModelSyncCallback {
}
