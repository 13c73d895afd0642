package com.obretra.yesstevemodel;

/**
 * Per-store metadata of a {@link VariableStore}; nothing is kept in it yet.
 */
public class MetadataStore {
}
