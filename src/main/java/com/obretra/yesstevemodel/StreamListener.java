package com.obretra.yesstevemodel;

import java.nio.ByteBuffer;

/**
 * Hears the PCM a decoding stream hands out: each chunk as it is read, and the end once.
 */
public interface StreamListener {
    void onChunk(ByteBuffer chunk);

    void onEnd();
}
