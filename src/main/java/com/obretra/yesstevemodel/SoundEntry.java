/*
 * Holds, unchangeably, where a sound comes from and how it is identified. Every field is set once
 * in the constructor and returned by a getter.
 */
package com.obretra.yesstevemodel;

import org.jetbrains.annotations.Nullable;

public class SoundEntry {
    /**
     * This is the only field marked nullable, so callers of getSource must allow for null.
     */
    @Nullable
    private final ModelDescriptor source;
    private final SoundCategory category;
    private final SoundSourceType sourceType;
    private final int formatVersion;
    private final String name;
    private final String path;
    private final long lastModified;
    private final String filesHash;
    private final int hash;

    public SoundEntry(@Nullable ModelDescriptor source, SoundCategory category, SoundSourceType sourceType, int formatVersion, String name, String path, long lastModified, String filesHash) {
        this.source = source;
        this.category = category;
        this.sourceType = sourceType;
        this.formatVersion = formatVersion;
        this.name = name;
        this.path = path;
        this.lastModified = lastModified;
        // filesHash is stored exactly as given and plays no part in hash.
        this.filesHash = filesHash;
        // The hash is computed once from the name alone, so two entries with equal names share it
        // whatever their path, category or source.
        this.hash = PackIconResolver.hash(name);
    }

    @Nullable
    public ModelDescriptor getSource() {
        return this.source;
    }

    public SoundCategory getCategory() {
        return this.category;
    }

    public SoundSourceType getSourceType() {
        return this.sourceType;
    }

    public int getFormatVersion() {
        return this.formatVersion;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public String getFilesHash() {
        return this.filesHash;
    }

    public int getHash() {
        return this.hash;
    }
}
