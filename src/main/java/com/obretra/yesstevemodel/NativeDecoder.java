/*
 * Decodes a whole Ogg Opus file held in a direct buffer into 48 kHz mono 16-bit little-endian
 * samples. Instance methods forward to static functions that look up per-decoder state by a long
 * handle in a shared concurrent table. A caller creates a decoder, calls setInput with the file,
 * then calls readOutput repeatedly until it returns 0 or -1. flush drops the queued packets and
 * resets the stream position, and close removes the state from the table.
 */
package com.obretra.yesstevemodel;

import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.sound.sampled.UnsupportedAudioFileException;

import org.gagravarr.ogg.OggFile;
import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;
import org.gagravarr.opus.OpusInfo;

public class NativeDecoder {
    private final long nativeHandle;
    // Keeps the direct input buffer reachable while the native side reads from it
    private volatile ByteBuffer input;

    public NativeDecoder() {
        nativeHandle = createDecoder();
        if (nativeHandle == 0) {
            throw new OutOfMemoryError();
        }
    }

    public void setInput(ByteBuffer input) throws UnsupportedAudioFileException {
        if (!input.isDirect()) {
            throw new IllegalArgumentException("input is not direct buffer");
        }
        // The slice starts at the buffer's current position, so only the bytes from there to the
        // limit are taken as the file.
        if (!setDecoderInput(nativeHandle, input.slice())) {
            throw new UnsupportedAudioFileException();
        }
        this.input = input;
    }

    public int readOutput(ByteBuffer buffer) {
        if (!buffer.isDirect()) {
            throw new IllegalArgumentException("output is not direct buffer");
        }
        // The slice has its own position, so the caller's buffer is not advanced; the returned
        // count says how many bytes were filled.
        return decodeInto(nativeHandle, buffer.slice());
    }

    public void close() {
        closeDecoder(nativeHandle);
        this.input = null;
    }

    public void flush() {
        flushDecoder(nativeHandle);
    }

    // The decoder entry points keep the signatures of the former native ones: each handle names one
    // Opus state in this table.
    private static final Map<Long, Opus> DECODERS = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();

    private static long createDecoder() {
        // Each call gets a new handle, counting up from 1.
        long handle = HANDLES.incrementAndGet();
        DECODERS.put(handle, new Opus());
        return handle;
    }

    /** Takes a whole Ogg Opus file; false when it is not one. */
    private static boolean setDecoderInput(long handle, ByteBuffer input) {
        Opus opus = DECODERS.get(handle);
        // Copies every remaining byte of the slice into a heap array for the Ogg reader.
        byte[] bytes = new byte[input.remaining()];
        input.get(bytes);
        try {
            OpusFile file = new OpusFile(new OggFile(new ByteArrayInputStream(bytes)));
            OpusInfo info = file.getInfo();
            if (info.getChannelMappingFamily() != 0 && info.getStreamCount() != 1) {
                return false;
            }
            // Replaces any packets left from an earlier input; after the loop, end holds the
            // granule position of the last packet read.
            opus.packets.clear();
            for (OpusAudioData packet; (packet = file.getNextAudioPacket()) != null; ) {
                opus.packets.add(packet);
                opus.end = packet.getGranulePosition();
            }
            // The decoder is created once per state and reused for later inputs, while the gain
            // and pre-skip are refreshed on each call.
            if (opus.decoder == null) {
                opus.decoder = new OpusDecoder(48000, 1);
            }
            opus.decoder.setGain((short) info.getOutputGain());
            opus.skip = info.getPreSkip();
            return true;
        } catch (IOException | IllegalArgumentException | OpusException e) {
            return false;
        }
    }

    /**
     * Writes 48 kHz mono s16 little-endian samples, without the pre-skip and up to the last page's
     * granule; returns the bytes written, 0 at the end, -1 on a decoding error.
     */
    private static int decodeInto(long handle, ByteBuffer output) {
        Opus opus = DECODERS.get(handle);
        output.order(ByteOrder.LITTLE_ENDIAN);
        // Loops while a whole 2-byte sample fits, writing buffered samples first and decoding the
        // next packet only when the buffer is used up.
        while (output.remaining() >= 2) {
            if (opus.from < opus.to) {
                output.putShort(opus.pcm[opus.from++]);
                continue;
            }
            OpusAudioData packet = opus.packets.poll();
            if (packet == null) {
                break;
            }
            byte[] data = packet.getData();
            int samples;
            try {
                samples = opus.decoder.decode(data, 0, data.length, opus.pcm, 0, opus.pcm.length, false);
            } catch (OpusException e) {
                return -1;
            }
            // With skip 312, position 0 and 960 decoded samples, from is 312, so the pre-skip is
            // dropped; with end 10000, to is 960. For a packet decoded at position 9600, to
            // becomes min(960, 400) = 400, which cuts off the samples past the last granule.
            opus.from = (int) Math.min(samples, Math.max(0, opus.skip - opus.position));
            opus.to = (int) Math.min(samples, Math.max(0, opus.end - opus.position));
            opus.position += samples;
        }
        // Gives 0 when no packets and no buffered samples remain, and also when the output had
        // fewer than 2 bytes free.
        return output.position();
    }

    private static void closeDecoder(long handle) {
        DECODERS.remove(handle);
    }

    private static void flushDecoder(long handle) {
        Opus opus = DECODERS.get(handle);
        // Once the queue is empty, decodeInto returns 0 until setInput queues packets again.
        opus.packets.clear();
        opus.from = opus.to = 0;
        opus.position = 0;
        if (opus.decoder != null) {
            opus.decoder.resetState();
        }
    }

    /** One decoder's state: the audio packets left, the samples decoded so far and the last frame. */
    private static final class Opus {
        private final ArrayDeque<OpusAudioData> packets = new ArrayDeque<>();
        /**
         * 5760 samples, passed to decode as the most it may write for one packet.
         */
        private final short[] pcm = new short[5760];
        private OpusDecoder decoder;
        /**
         * Samples to drop from the start of the stream, taken from the header's pre-skip.
         */
        private long skip;
        /**
         * Granule position of the last packet; samples past it are not written.
         */
        private long end;
        /**
         * Count of samples decoded since the input was set or flushed, used to place each packet
         * against skip and end.
         */
        private long position;
        /**
         * Window [from, to) of pcm still waiting to be written out.
         */
        private int from;
        private int to;
    }
}
