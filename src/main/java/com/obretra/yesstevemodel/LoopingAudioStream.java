/*
 * Extends AudioStream with one extra query, hasMore, left to implementers.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.sounds.AudioStream;

public interface LoopingAudioStream extends AudioStream {
    boolean hasMore();
}
