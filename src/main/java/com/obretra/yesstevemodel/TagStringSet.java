/*
 * Keeps a mutable set of strings and converts it to and from an NBT list of string tags.
 */
package com.obretra.yesstevemodel;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class TagStringSet {

    private Set<String> entries = Sets.newHashSet();

    public void addEntry(String entry) {
        this.entries.add(entry);
    }

    public void copyFrom(TagStringSet other) {
        // Shares the other object's set instead of copying it, so later adds, removes or clears on
        // either object show in both.
        this.entries = other.entries;
    }

    public void removeEntry(String entry) {
        this.entries.remove(entry);
    }

    public boolean containsEntry(String entry) {
        return this.entries.contains(entry);
    }

    public Set<String> getEntries() {
        return this.entries;
    }

    public void setEntries(Set<String> entries) {
        this.entries = entries;
    }

    public void clearEntries() {
        this.entries.clear();
    }

    /**
     * List order follows the hash set's iteration, not the order of insertion.
     */
    public ListTag toListTag() {
        ListTag listTag = new ListTag();
        for (String entry : this.entries) {
            listTag.add(StringTag.m_129297_(entry));
        }
        return listTag;
    }

    public void fromListTag(ListTag listTag) {
        // Replaces the contents; repeated strings in the list collapse to one entry.
        this.entries.clear();
        for (Tag tag : listTag) {
            this.entries.add(tag.m_7916_());
        }
    }

}
