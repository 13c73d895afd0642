/*
 * Holds a set of string entries that round-trips to NBT as a ListTag of string tags. copyFrom and
 * setEntries adopt the given set object instead of copying it, so later edits through either
 * holder show in both.
 */
package com.obretra.yesstevemodel;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class OwnModelsCapability {
    private Set<String> entries = Sets.newHashSet();

    public void addEntry(String entry) {
        entries.add(entry);
    }

    public void copyFrom(OwnModelsCapability other) {
        // Shares the other instance's set; clearing one also clears the other.
        entries = other.entries;
    }

    public void removeEntry(String entry) {
        entries.remove(entry);
    }

    public boolean containsEntry(String entry) {
        return entries.contains(entry);
    }

    public Set<String> getEntries() {
        return entries;
    }

    public void setEntries(Set<String> newEntries) {
        this.entries = newEntries;
    }

    public void clearEntries() {
        entries.clear();
    }

    public ListTag saveToTag() {
        ListTag listTag = new ListTag();

        for (String entry : entries) {
            listTag.add(StringTag.m_129297_(entry));
        }

        return listTag;
    }

    public void loadFromTag(ListTag listTag) {
        // Loading replaces all current entries, and duplicate strings in the tag collapse into
        // one.
        entries.clear();

        // 从 ListTag 中读取每个标签并添加到 entries 中
        for (Tag tag : listTag) {
            entries.add(tag.m_7916_());  // 使用 getAsString() 获得标签中的字符串
        }
    }
}
