/*
 * Immutable holder of a model's name, tips, license category, author clips and links, which are
 * all set once in the constructor and returned by the getters.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

public class ModelDescriptor {
    private final String name;
    private final String tips;
    private final ModelCategory license;
    private final List<ModelClip> authors;
    private final ImmutableIndexedMap<String, String> links;

    public ModelDescriptor(String name, String tips, ModelCategory license, ModelClip[] authors, ImmutableIndexedMap<String, String> links) {
        this.name = name;
        this.tips = tips;
        this.license = license;
        // wrap uses the given array directly instead of copying it, so the view blocks writes
        // through the list, but later changes to the array still show in it.
        this.authors = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(authors));
        this.links = links;
    }

    public String getName() {
        return this.name;
    }

    public String getTips() {
        return this.tips;
    }

    public ModelCategory getLicense() {
        return this.license;
    }

    public List<ModelClip> getAuthors() {
        return this.authors;
    }

    public ImmutableIndexedMap<String, String> getLinks() {
        return this.links;
    }
}
