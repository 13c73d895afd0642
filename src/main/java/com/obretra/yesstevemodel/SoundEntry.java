package com.obretra.yesstevemodel;

import org.jetbrains.annotations.Nullable;

public class SoundEntry {
    @Nullable
    private final ModelDescriptor source;
    private final SoundCategory category;
    private final SoundSourceType sourceType;
    private final int volume;
    private final String name;
    private final String path;
    private final long duration;
    private final String description;
    private final int hash;

    public SoundEntry(@Nullable ModelDescriptor source, SoundCategory category, SoundSourceType sourceType, int volume, String name, String path, long duration, String description) {
        this.source = source;
        this.category = category;
        this.sourceType = sourceType;
        this.volume = volume;
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.description = description;
        // Computed once from the name only, so entries with the same name share a hash whatever
        // their path or source.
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

    public int getVolume() {
        return this.volume;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getDescription() {
        return this.description;
    }

    public int getHash() {
        return this.hash;
    }
}
