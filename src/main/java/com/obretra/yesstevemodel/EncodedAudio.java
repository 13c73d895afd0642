/*
 * Holds its own copy of encoded audio bytes together with a codec and two sample counts. The
 * constructor copies the caller's remaining bytes, so later writes to the source buffer do not
 * reach it.
 */
package com.obretra.yesstevemodel;

import java.nio.ByteBuffer;

public class EncodedAudio {
    private final ByteBuffer data;

    private final AudioCodec codec;

    private final int sampleCount;

    private final long totalSamples;

    public EncodedAudio(ByteBuffer data, int codecType, int sampleCount, long totalSamples) {
        // Codec type 2 (Opus) gets a direct buffer, and every other type gets a heap buffer.
        if (codecType == 2) {
            this.data = ByteBuffer.allocateDirect(data.remaining());
        } else {
            this.data = ByteBuffer.allocate(data.remaining());
        }
        // Writing through duplicates leaves the positions of both buffers untouched, so data keeps
        // position 0 and a limit equal to the copied size.
        this.data.duplicate().put(data.duplicate());
        AudioCodec audioCodec;
        switch (codecType) {
            case 1:
                audioCodec = AudioCodec.VORBIS;
                break;
            case 2:
                audioCodec = AudioCodec.OPUS;
                break;
            // Any code other than 1 or 2 maps to UNDEFINED instead of failing.
            default:
                audioCodec = AudioCodec.UNDEFINED;
                break;
        }
        this.codec = audioCodec;
        this.sampleCount = sampleCount;
        this.totalSamples = totalSamples;
    }

    public long getTotalSamples() {
        return this.totalSamples;
    }

    public int getSampleCount() {
        return this.sampleCount;
    }

    public AudioCodec getCodec() {
        return this.codec;
    }

    /**
     * Returns the internal buffer itself, so callers share its position, limit and contents.
     */
    public ByteBuffer getData() {
        return this.data;
    }
}
