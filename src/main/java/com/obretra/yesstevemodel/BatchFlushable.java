package com.obretra.yesstevemodel;

/**
 * A buffer source that can end every batch it holds at once (added to BufferSource by the mixin),
 * so what was drawn so far reaches the screen before the next item is drawn.
 */
public interface BatchFlushable {
    /**
     * Called between items so each item's output is complete before the next starts.
     */
    void endAllBatches();
}
