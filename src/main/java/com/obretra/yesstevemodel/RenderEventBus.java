package com.obretra.yesstevemodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered track list of an {@link ActorContext}, plus the time baseline that
 * {@code applyFrame} accumulates animation time from.
 */
public class RenderEventBus implements Iterable<PoseSource<?>> {
    private final List<PoseSource<?>> entries = new ArrayList<>();
    /** First entity time seen since the last clear, -1 when none. */
    public float lastInput = -1.0F;
    /** Part of the time since {@link #lastInput} already added to the animation time. */
    public float accumulator = 0.0F;

    public void addEntry(PoseSource<?> source) {
        // Tracks are iterated in the order they were added. Nothing checks for a track added
        // twice.
        entries.add(source);
    }

    /**
     * Resets the time baseline; the tracks stay, they are registered once per context.
     */
    public void clear() {
        // -1 means no baseline, so the next entity time seen becomes the new start. The tracks in
        // entries are kept.
        lastInput = -1.0F;
        accumulator = 0.0F;
    }

    @Override
    public Iterator<PoseSource<?>> iterator() {
        return entries.iterator();
    }
}
