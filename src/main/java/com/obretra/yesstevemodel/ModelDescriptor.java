package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

public class ModelDescriptor {
    private final String name;
    private final String title;
    private final ModelCategory category;
    private final List<ModelClip> clips;
    private final ImmutableIndexedMap<String, String> options;

    public ModelDescriptor(String str, String str2, ModelCategory modelCategory, ModelClip[] clips, ImmutableIndexedMap<String, String> options) {
        this.name = str;
        this.title = str2;
        this.category = modelCategory;
        // Wraps the given array without copying, so later writes to that array show through this
        // read-only list.
        this.clips = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(clips));
        this.options = options;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public ModelCategory getCategory() {
        return this.category;
    }

    public List<ModelClip> getClips() {
        return this.clips;
    }

    public ImmutableIndexedMap<String, String> getOptions() {
        return this.options;
    }
}
