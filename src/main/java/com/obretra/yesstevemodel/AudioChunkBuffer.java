/*
 * Collects bytes written in pieces into one pooled direct buffer and records each piece's size.
 * flush copies them into a new direct ByteBuffer and passes it, with the sizes and the packet, to
 * decoder.decode. close discards them instead. The flushed flag makes whichever of the two runs
 * first the only one to act, so the pooled buffer is released exactly once and later writes are
 * ignored.
 */
package com.obretra.yesstevemodel;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;

public class AudioChunkBuffer {

    private final AudioDecoder.Callback decoder;


    private final EncodedAudio packet;


    private final ByteBuf pending;


    /**
     * Holds one entry per accepted write, in order, so the sizes sum to the bytes held in pending.
     */
    private final IntArrayList chunkSizes;


    private boolean flushed;

    AudioChunkBuffer(AudioDecoder.Callback decoder, EncodedAudio packet) {
        this.decoder = decoder;
        this.packet = packet;
        // Capacity is twice packet.getTotalSamples(), e.g. 960 gives 1920 bytes. writableBytes counts
        // against this capacity, so input beyond it is dropped.
        this.pending = PooledByteBufAllocator.DEFAULT.directBuffer((int) packet.getTotalSamples() * 2);
        this.chunkSizes = new IntArrayList(5);
        this.flushed = false;
    }

    public void write(ByteBuffer src) {
        if (!flushed && pending.writableBytes() > 0) {
            int toWrite = Math.min(pending.writableBytes(), src.remaining());
            // Lowering src's limit makes writeBytes copy only toWrite bytes and advance src's
            // position. For example, with capacity 1920, 1500 bytes held and 1000 remaining, only
            // 420 bytes are copied.
            pending.writeBytes(src.limit(src.position() + toWrite));
            chunkSizes.add(toWrite);
        }
    }

    public void flush() {
        if (!flushed) {
            flushed = true;
            ByteBuffer direct = BufferUtils.createByteBuffer(pending.readableBytes());
            // Reading into a duplicate leaves direct's own position at 0, so the decoder sees
            // every copied byte.
            pending.readBytes(direct.duplicate());
            // The bytes now live in direct, so the pooled buffer can go back to the pool before
            // decoding.
            pending.release();
            decoder.decode(packet, direct, chunkSizes);
        }
    }

    /** Frees the buffer of a clip stopped before its end; nothing is cached then. */
    public void close() {
        if (!flushed) {
            flushed = true;
            pending.release();
        }
    }
}
