package com.obretra.yesstevemodel;

/**
 * Immutable bundle of the decoded model tables; the getters return the held references without
 * copying, so callers share the arrays.
 */
public class ModelDataHolder {

    private final String[] strings;

    private final ModelDefinition3 segmentTable;

    private final EntryMapHolder indexTable;

    private final LoaderTable loaderTable;

    private final NativeTextureHolder cacheTable;

    public ModelDataHolder(String[] strings, ModelDefinition3 segments, EntryMapHolder entryMapHolder, LoaderTable loaderTable, NativeTextureHolder nativeTextureHolder) {
        this.strings = strings;
        this.segmentTable = segments;
        this.indexTable = entryMapHolder;
        this.loaderTable = loaderTable;
        this.cacheTable = nativeTextureHolder;
    }

    public String[] getStrings() {
        return this.strings;
    }

    public ModelDefinition3 getSegmentTable() {
        return this.segmentTable;
    }

    public EntryMapHolder getIndexTable() {
        return this.indexTable;
    }

    public LoaderTable getLoaderTable() {
        return this.loaderTable;
    }

    public NativeTextureHolder getCacheTable() {
        return this.cacheTable;
    }
}
