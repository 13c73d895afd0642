/*
 * Mono audio stream that hands out one frame of a shared byte buffer per read, following a list of
 * frame sizes in order. Each read advances an index and a byte offset together. Once every frame
 * has been returned or the stream is closed, reads return an empty buffer and hasMore is false.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.BufferUtils;

public class FrameAudioStream implements LoopingAudioStream {
    private static final ByteBuffer EMPTY_BUFFER = BufferUtils.createByteBuffer(0);

    private final ByteBuffer data;
    private final IntArrayList frameSizes;
    private final AudioFormat format;
    private int offset;
    private int index;
    /**
     * Volatile so that a close from another thread is seen by reads and by hasMore.
     */
    private volatile boolean closed;

    public FrameAudioStream(ByteBuffer buffer, IntArrayList frameSizes, AudioFormat format) throws UnsupportedAudioFileException {
        // Only single-channel formats are accepted, and any other channel count throws here.
        if (format.getChannels() != 1) {
            throw new UnsupportedAudioFileException();
        }
        this.data = buffer;
        this.frameSizes = frameSizes;
        this.format = format;
    }

    @Override
    @NotNull
    public AudioFormat m_6206_() {
        return this.format;
    }

    @Override
    @NotNull
    public ByteBuffer m_7118_(int size) throws IOException {
        if (this.index >= this.frameSizes.size() || this.closed) {
            return EMPTY_BUFFER;
        }
        // The requested size is ignored, and each read returns exactly the next frame's bytes.
        int frameSize = this.frameSizes.getInt(this.index);
        // The slice shares the underlying bytes. With frame sizes 4 and 6, the second read covers
        // bytes 4 to 9.
        ByteBuffer buffer = this.data.slice(this.offset, frameSize);
        ++this.index;
        this.offset += frameSize;
        return buffer;
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            this.closed = true;
        }
    }

    /**
     * Reports whether frames remain, so it becomes false at the last frame's end or at close.
     */
    @Override
    public boolean hasMore() {
        return !this.closed && this.index < this.frameSizes.size();
    }
}
