package com.obretra.yesstevemodel;

import java.lang.invoke.VarHandle;

/**
 * Memory fences between the render thread and the worker that computes a frame.
 */
public final class MemoryBarrier {
    private static final MemoryBarrier INSTANCE = new MemoryBarrier();

    private MemoryBarrier() {
    }

    public static MemoryBarrier instance() {
        return INSTANCE;
    }

    public void storeFence() {
        // Release fence: loads and stores before it are not reordered with stores after it.
        VarHandle.releaseFence();
    }

    public void loadFence() {
        // Acquire fence: loads before it are not reordered with loads and stores after it.
        VarHandle.acquireFence();
    }
}
