/*
 * Wraps an in-memory Ogg stream and serves its audio as 16-bit mono, averaging stereo frames down
 * to one channel. Each read asks the decoder for data matching the caller's size, downmixes it,
 * gives the optional listener a duplicate and returns it. An empty decoder read marks the stream
 * finished and fires onEnd, after which reads return an empty buffer.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.audio.OggAudioStream;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.BufferUtils;

public class MonoOggStream implements LoopingAudioStream {

    private static final ByteBuffer EMPTY_BUFFER = BufferUtils.createByteBuffer(0);

    private final OggAudioStream stream;

    private final AudioFormat format;

    @Nullable
    private final StreamListener listener;

    private volatile boolean closed;

    private boolean finished;

    public MonoOggStream(ByteBuffer byteBuffer, @Nullable StreamListener streamListener) throws IOException, UnsupportedAudioFileException {
        this.stream = new OggAudioStream(new ByteBufInputStream(Unpooled.wrappedBuffer(byteBuffer)));
        // Only mono and stereo sources are accepted, since the downmix below handles exactly two
        // channels.
        if (stream.m_6206_().getChannels() != 1 && stream.m_6206_().getChannels() != 2) {
            throw new UnsupportedAudioFileException();
        }
        // The output keeps the source sample rate but is fixed at 16-bit signed little-endian
        // mono.
        this.format = new AudioFormat(stream.m_6206_().getSampleRate(), 16, 1, true, false);
        this.listener = streamListener;
    }

    @Override
    @NotNull
    public AudioFormat m_6206_() {
        return this.format;
    }

    @Override
    @NotNull
    public ByteBuffer m_7118_(int size) throws IOException {
        ByteBuffer mono;
        if (this.finished || this.closed) {
            return EMPTY_BUFFER;
        }
        // Stereo requests twice the size, so after halving the result is about the size asked for.
        ByteBuffer buffer = this.stream.m_7118_(this.stream.m_6206_().getChannels() * size);
        if (!buffer.hasRemaining()) {
            if (this.listener != null) {
                this.listener.onEnd();
            }
            this.finished = true;
            return buffer;
        }
        // Downmix stereo to mono by averaging the two channels
        if (this.stream.m_6206_().getChannels() == 2) {
            ByteBuffer source = buffer.duplicate().order(ByteOrder.nativeOrder());
            if (!buffer.isReadOnly()) {
                // Downmixes in place: each 2-byte write follows its 4-byte read, so writes never
                // overtake unread input.
                mono = buffer.duplicate().order(ByteOrder.nativeOrder()).limit(source.remaining() / 2);
            } else {
                mono = BufferUtils.createByteBuffer(source.remaining() / 2);
            }
            // The slice is taken before any writing, so it spans the mono half from index 0 and
            // sees the values written through mono.
            buffer = mono.slice();
            do {
                // For example, left 1000 and right -200 give round(800 / 2.0) = 400.
                mono.putShort((short) Math.round((source.getShort() + source.getShort()) / 2.0f));
            } while (source.hasRemaining());
        }
        if (this.listener != null) {
            // Passes a duplicate so the listener's reads do not move the returned buffer's
            // position.
            this.listener.onChunk(buffer.duplicate());
        }
        return buffer;
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            this.stream.close();
            this.closed = true;
        }
    }

    @Override
    public boolean hasMore() {
        return !this.closed && !this.finished;
    }

}
