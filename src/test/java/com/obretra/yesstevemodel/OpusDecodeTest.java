/*
 * Checks the client's audio path on Opus clips that the test makes itself. clip encodes a 440 Hz
 * stereo tone into Ogg Opus with Concentus and the Ogg writer. The first test parses that clip
 * with ClientModelParser.audio and decodes it twice with one LoadResult, expecting a different
 * stream class each time, 48 kHz mono and exactly the clip's length in bytes. The second test
 * wraps a four-byte FrameAudioStream in LoopingAudioStream2 and counts closes.
 */
package com.obretra.yesstevemodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;
import org.gagravarr.opus.OpusInfo;
import org.gagravarr.opus.OpusTags;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;

/** A model's sound decoded as the client plays it: ClientModelParser.audio, LoadResult, DecodingAudioStream, NativeDecoder, LoopingAudioStream2. */
class OpusDecodeTest {
    private static final int SAMPLES = 10_000;

    /** A stereo Ogg Opus clip of the given samples, encoded as opusenc does: pre-skip of the encoder's lookahead, last granule = pre-skip + samples. */
    static byte[] clip(int samples) throws Exception {
        OpusEncoder encoder = new OpusEncoder(48000, 2, OpusApplication.OPUS_APPLICATION_AUDIO);
        // The lookahead becomes the pre-skip, which a decoder drops from the start. The loop
        // therefore encodes that many samples beyond the requested count.
        int preSkip = encoder.getLookahead();
        OpusInfo info = new OpusInfo();
        info.setNumChannels(2);
        // In Ogg Opus the header's input rate only records the source rate; decoding still runs at
        // 48 kHz, as the first test asserts.
        info.setSampleRate(44100);
        info.setPreSkip(preSkip);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        OpusFile file = new OpusFile(out, info, new OpusTags());
        short[] pcm = new short[960 * 2];
        byte[] packet = new byte[1500];
        // Frames are 960 samples, 20 ms at 48 kHz. The last frame may run past preSkip + samples;
        // its tone is still encoded whole, and only its granule is clamped.
        for (int at = 0; at < preSkip + samples; at += 960) {
            for (int i = 0; i < 960; i++) {
                // The same sample goes to the left and right slots of the interleaved buffer, at
                // amplitude 8000.
                pcm[2 * i] = pcm[2 * i + 1] = (short) (8000 * Math.sin((at + i) * 2 * Math.PI * 440 / 48000));
            }
            int length = encoder.encode(pcm, 0, 960, packet, 0, packet.length);
            byte[] bytes = new byte[length];
            System.arraycopy(packet, 0, bytes, 0, length);
            OpusAudioData data = new OpusAudioData(bytes);
            // The granule position counts samples including the pre-skip. Clamping the last one to
            // preSkip + samples tells a decoder to drop the tail; for a lookahead L and 10 000
            // samples, the final granule is L + 10 000.
            data.setGranulePosition(Math.min(at + 960, preSkip + samples));
            file.writeAudioData(data);
        }
        file.close();
        return out.toByteArray();
    }

    @Test
    void opusClipDecodesToItsLengthWithoutPreSkipAsMonoAt48kHz() throws Exception {
        EncodedAudio audio = ClientModelParser.audio(clip(SAMPLES));
        assertEquals(AudioCodec.OPUS, audio.getCodec());
        assertEquals(SAMPLES, audio.getTotalSamples());
        LoadResult decoder = new LoadResult();
        // One LoadResult decodes the same audio twice, and the expected class differs on each
        // pass, so both stream kinds are checked against the same format and length.
        for (Class<?> expected : new Class<?>[] {DecodingAudioStream.class, FrameAudioStream.class}) {
            LoopingAudioStream stream = decoder.decode(audio);
            assertInstanceOf(expected, stream);
            AudioFormat format = stream.m_6206_();
            assertEquals(48000f, format.getSampleRate());
            assertEquals(1, format.getChannels());
            long bytes = 0;
            // Chunks of up to 4096 bytes are read until an empty one arrives. At 16-bit mono the
            // total is twice the sample count, 20 000 bytes for SAMPLES.
            for (ByteBuffer chunk; (chunk = stream.m_7118_(4096)).hasRemaining(); ) {
                bytes += chunk.remaining();
            }
            stream.close();
            assertEquals(SAMPLES * 2L, bytes);
        }
    }

    @Test
    void loopingStreamClosesEachPassItEnds() throws Exception {
        int[] closes = new int[1];
        AudioFormat mono = new AudioFormat(48000f, 16, 1, true, false);
        // Each pass gets a new FrameAudioStream over four bytes in two frames of two, whose close
        // only counts.
        LoopingAudioStream2 looping = new LoopingAudioStream2(() -> new FrameAudioStream(BufferUtils.createByteBuffer(4), IntArrayList.of(2, 2), mono) {
            @Override
            public void close() {
                closes[0]++;
            }
        });
        // The third read ends the first pass and starts the second.
        for (int read = 0; read < 3; read++) {
            assertEquals(2, looping.m_7118_(2).remaining());
        }
        // Only the first pass has been closed; the second is still open.
        assertEquals(1, closes[0]);
        looping.close();
        // Closing the looping stream also closes the pass it is currently on.
        assertEquals(2, closes[0]);
    }
}
