/*
 * Plays an audio source endlessly by reading from a stream that the factory opens and, whenever
 * that stream runs dry, closing it and opening a fresh one from the same factory. The format is
 * taken once from the first stream and reported for all later ones. close sets a volatile flag and
 * releases the stream, after which hasMore is false.
 */
package com.obretra.yesstevemodel;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import net.minecraft.client.sounds.AudioStream;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.BufferUtils;

public class LoopingAudioStream2 implements LoopingAudioStream {
    private static final ByteBuffer emptyBuffer = BufferUtils.createByteBuffer(0);
    private final AnimationOption streamFactory;
    private final AudioFormat format;
    private AudioStream currentStream;
    private volatile boolean closed;

    public LoopingAudioStream2(AnimationOption streamFactory) throws UnsupportedAudioFileException, IOException {
        this.streamFactory = streamFactory;
        try {
            this.currentStream = streamFactory.openStream();
        } catch (IOException | UnsupportedAudioFileException e) {
            // The failure is printed and rethrown, so no instance is built without a first stream.
            e.printStackTrace();
            throw e;
        }
        this.format = this.currentStream.m_6206_();
    }

    @Override
    @NotNull
    public AudioFormat m_6206_() {
        return format;
    }

    @Override
    @NotNull
    public ByteBuffer m_7118_(int size) throws IOException {
        if (this.currentStream != null) {
            ByteBuffer buffer = this.currentStream.m_7118_(size);
            if (buffer.remaining() == 0) {
                // End reached: reopen the source and continue from its start.
                try {
                    closeStream();
                    this.currentStream = this.streamFactory.openStream();
                } catch (Throwable th) {
                    th.printStackTrace();
                    // If the reopen throws, the error is printed and an empty buffer is returned;
                    // when openStream was the failing call, currentStream is already null, so
                    // hasMore becomes false.
                    return emptyBuffer;
                }
                buffer = this.currentStream.m_7118_(size);
                // A fresh stream that is empty at once is closed, which ends the loop instead of
                // reopening the source on every call.
                if (buffer.remaining() == 0) {
                    closeStream();
                    return emptyBuffer;
                }
            }
            return buffer;
        }
        return emptyBuffer;
    }

    @Override
    public void close() throws IOException {
        this.closed = true;
        closeStream();
    }

    @Override
    public boolean hasMore() {
        return !this.closed && this.currentStream != null;
    }

    public void closeStream() throws IOException {
        if (this.currentStream != null) {
            this.currentStream.close();
            this.currentStream = null;
        }
    }
}
