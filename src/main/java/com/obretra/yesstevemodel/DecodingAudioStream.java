/*
 * Streams decoded audio as 48 kHz, 16-bit, mono, signed little-endian PCM. The compressed bytes go
 * to a decoder from ModelUpdater at construction. Each read decodes into a reusable pooled buffer
 * and also passes the decoded bytes to an optional AudioChunkBuffer. Once the stream ends or is
 * closed, reads return an empty buffer. Close releases the pooled buffer, closes the chunk buffer
 * and hands the decoder back to ModelUpdater, all just once.
 */
package com.obretra.yesstevemodel;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.BufferUtils;

public class DecodingAudioStream implements LoopingAudioStream {
    private static final ByteBuffer EMPTY_BUFFER = BufferUtils.createByteBuffer(0);
    /**
     * One second of this format is 48000 samples × 2 bytes = 96000 bytes.
     */
    static final AudioFormat FORMAT = new AudioFormat(48000.0f, 16, 1, true, false);
    private final NativeDecoder decoder;
    private final ByteBuf outputBuf;
    @Nullable
    private final AudioChunkBuffer chunkBuffer;
    private volatile boolean closed;
    private boolean endOfStream;

    public DecodingAudioStream(ByteBuffer data, @Nullable AudioChunkBuffer buffer) throws UnsupportedAudioFileException {
        this.decoder = ModelUpdater.create();
        this.chunkBuffer = buffer;
        // Starts with room for one second of audio (96000 bytes); a larger read request grows the
        // buffer before decoding.
        this.outputBuf = PooledByteBufAllocator.DEFAULT.buffer(((int) FORMAT.getSampleRate()) * 2);
        this.decoder.setInput(data);
    }

    @Override
    @NotNull
    public ByteBuffer m_7118_(int size) throws IOException {
        if (size == 0 || this.endOfStream || this.closed) {
            return EMPTY_BUFFER;
        }
        if (this.outputBuf.capacity() < size) {
            this.outputBuf.capacity(size);
        }
        ByteBuffer decodedBuf = this.outputBuf.nioBuffer(0, size);
        // The decoder gets a duplicate, so its position changes leave decodedBuf at 0 for the
        // slice taken below.
        int bytesRead = this.decoder.readOutput(decodedBuf.duplicate());
        // Zero means the input is used up, so the chunk buffer is flushed; a negative value is a
        // decoder error code and is logged. Either way the stream ends for good.
        if (bytesRead <= 0) {
            if (bytesRead == 0 && this.chunkBuffer != null) {
                this.chunkBuffer.flush();
            }
            if (bytesRead < 0) {
                YesSteveModel.LOGGER.error("Decoder error: {}", bytesRead);
            }
            this.endOfStream = true;
            return EMPTY_BUFFER;
        }
        ByteBuffer result = decodedBuf.slice(0, bytesRead);
        if (this.chunkBuffer != null) {
            // A separate slice is passed, so reading it cannot move the position of the buffer
            // returned to the caller.
            this.chunkBuffer.write(result.slice());
        }
        return result;
    }

    @Override
    @NotNull
    public AudioFormat m_6206_() {
        return FORMAT;
    }

    @Override
    public void close() throws IOException {
        // The guard makes a second close do nothing, which matters because Netty throws when a
        // pooled buffer is released twice.
        if (!this.closed) {
            this.outputBuf.release();
            if (this.chunkBuffer != null) {
                this.chunkBuffer.close();
            }
            ModelUpdater.release(this.decoder);
            this.closed = true;
        }
    }

    // Reports whether more data remains: none once the stream has ended or been closed.
    @Override
    public boolean hasMore() {
        return !this.closed && !this.endOfStream;
    }
}
