package com.obretra.yesstevemodel;

/**
 * Immutable bundle of the decoded model tables; the getters return the held references without
 * copying, so callers share the arrays. The second set of getters are the names the same parts
 * also went by (names, geometry, texture, animation, script).
 */
public class ModelDataHolder {

    private final String[] strings;

    private final ModelDefinition3 segmentTable;

    private final EntryMapHolder indexTable;

    private final ReadOnlyModelMap loaderTable;

    private final NativeTextureHolder cacheTable;

    public ModelDataHolder(String[] strings, ModelDefinition3 segments, EntryMapHolder entryMapHolder, ReadOnlyModelMap loaderTable, NativeTextureHolder nativeTextureHolder) {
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

    public ReadOnlyModelMap getLoaderTable() {
        return this.loaderTable;
    }

    public NativeTextureHolder getCacheTable() {
        return this.cacheTable;
    }

    public String[] getNames() {
        return this.strings;
    }

    public ModelDefinition3 getGeometry() {
        return this.segmentTable;
    }

    public EntryMapHolder getTexture() {
        return this.indexTable;
    }

    public ReadOnlyModelMap getAnimation() {
        return this.loaderTable;
    }

    public NativeTextureHolder getScript() {
        return this.cacheTable;
    }
}
