package com.obretra.yesstevemodel;

import java.util.ArrayDeque;

/**
 * A small pool of Opus decoders. A returned decoder is flushed and kept for the next stream; the
 * client tick closes the kept ones once none was asked for during IDLE_TICKS ticks.
 */
public final class ModelUpdater {
    private static final int IDLE_TICKS = 200;
    /**
     * Returned decoders are pushed and polled at the head, so the one released most recently is
     * reused first.
     */
    private static final ArrayDeque<NativeDecoder> idle = new ArrayDeque<>();
    private static int ticksSinceUse;

    private ModelUpdater() {
    }

    /**
     * Any request resets the idle count, even when a new decoder has to be made.
     */
    public static synchronized NativeDecoder create() {
        ticksSinceUse = 0;
        NativeDecoder decoder = idle.poll();
        return decoder != null ? decoder : new NativeDecoder();
    }

    public static synchronized void release(NativeDecoder decoder) {
        // Flushed before pooling, so the next stream starts without state from the previous one.
        decoder.flush();
        idle.push(decoder);
    }

    public static synchronized void update() {
        // Counts ticks even with an empty pool. At 200 ticks, every pooled decoder is closed and
        // the count starts again.
        if (++ticksSinceUse >= IDLE_TICKS) {
            ticksSinceUse = 0;
            NativeDecoder decoder;
            while ((decoder = idle.poll()) != null) {
                decoder.close();
            }
        }
    }
}
