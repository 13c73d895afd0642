package com.obretra.yesstevemodel;

/**
 * Per-store metadata of a {@link VariableStore}; it holds nothing, as no caller reads any.
 */
public class MetadataStore {
}
