package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A named function from a model definition. Nullable textures and visibility mean unset.
 */
public class FunctionDefinition {
    public final String name;
    public final float scale;
    public final LoopMode source;
    @Nullable
    public final Condition hoverTexture;
    @Nullable
    public final Condition focusTexture;
    @Nullable
    public final Condition disabledTexture;
    @Nullable
    public final Boolean visible;
    public final List<ModelAnimation> animations;
    public final List<WeightedValue<String>> tags;
    public final List<ModelEvent> events;
    public final List<WeightedValue<Condition[]>> variants;
    /**
     * The only mutable field. It starts false for every instance.
     */
    public boolean loaded = false;

    public FunctionDefinition(
        String name,
        double scale,
        LoopMode source,
        @Nullable Condition hoverTexture,
        @Nullable Condition focusTexture,
        @Nullable Condition disabledTexture,
        @Nullable Boolean visible,
        ModelAnimation[] animations,
        WeightedValue<String>[] tags,
        ModelEvent[] events,
        WeightedValue<Condition[]>[] variants
    ) {
        this.name = name;
        // Narrowed from double. MaidMessageBase multiplies it by 50 to get a fade time in
        // milliseconds.
        this.scale = (float) scale;
        this.source = source;
        this.hoverTexture = hoverTexture;
        this.focusTexture = focusTexture;
        this.disabledTexture = disabledTexture;
        this.visible = visible;
        // ReferenceArrayList.wrap reuses the passed arrays without copying. Later writes to those
        // arrays show through these lists, and the list sizes are fixed by the array lengths.
        this.animations = ReferenceArrayList.wrap(animations);
        this.tags = ReferenceArrayList.wrap(tags);
        this.events = ReferenceArrayList.wrap(events);
        this.variants = ReferenceArrayList.wrap(variants);
    }
}
