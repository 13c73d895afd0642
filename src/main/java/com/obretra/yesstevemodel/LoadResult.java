/*
 * Turns a model's encoded sounds into playable streams and caches each clip's PCM in a shared map,
 * so a cached clip is not decoded again. On a miss, Vorbis audio is played through a MonoOggStream
 * whose VorbisRecorder gathers the chunks. Opus audio is played through a DecodingAudioStream with
 * an AudioChunkBuffer, which is given this object as its callback. Both stores use putIfAbsent, so
 * the first finished decode of a clip is the one kept.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.lwjgl.BufferUtils;

/**
 * The sound decoder of one loaded model. A clip is decoded on its first play, and its PCM kept when
 * that play reaches the end; later plays read the kept PCM.
 */
public class LoadResult implements AudioDecoder, AudioDecoder.Callback {
    /**
     * Keyed by EncodedAudio, so cache hits depend on its equals and hashCode.
     */
    private final Map<EncodedAudio, DecodedClip> decoded = new ConcurrentHashMap<>();

    @Override
    public LoopingAudioStream decode(EncodedAudio audio) throws IOException, UnsupportedAudioFileException {
        DecodedClip clip = decoded.get(audio);
        if (clip != null) {
            // duplicate gives each play its own position and limit over the shared PCM, so one
            // play's reads don't move another's.
            return new FrameAudioStream(clip.pcm.duplicate(), clip.chunkSizes, clip.format);
        }
        switch (audio.getCodec()) {
            case VORBIS: {
                VorbisRecorder recorder = new VorbisRecorder(audio);
                // Duplicating the data keeps decoding from advancing the position of the audio's
                // own buffer.
                MonoOggStream stream = new MonoOggStream(audio.getData().duplicate(), recorder);
                // Set once the stream is built, before the recorder's onEnd can store the clip.
                recorder.format = stream.m_6206_();
                return stream;
            }
            case OPUS:
                return new DecodingAudioStream(audio.getData().duplicate(), new AudioChunkBuffer(this, audio));
            default:
                throw new UnsupportedAudioFileException("Unknown codec of a model sound");
        }
    }

    @Override
    public void decode(EncodedAudio audio, ByteBuffer pcm, IntArrayList chunkSizes) {
        // Opus clips are stored with DecodingAudioStream's fixed format.
        decoded.putIfAbsent(audio, new DecodedClip(pcm, chunkSizes, DecodingAudioStream.FORMAT));
    }

    private record DecodedClip(ByteBuffer pcm, IntArrayList chunkSizes, AudioFormat format) {
    }

    /** Collects the PCM of a Vorbis clip as it is played and keeps it when the clip ends. */
    private final class VorbisRecorder implements StreamListener {
        private final EncodedAudio audio;
        private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        private final IntArrayList chunkSizes = new IntArrayList();
        private AudioFormat format;

        private VorbisRecorder(EncodedAudio audio) {
            this.audio = audio;
        }

        @Override
        public void onChunk(ByteBuffer chunk) {
            byte[] bytes = new byte[chunk.remaining()];
            chunk.get(bytes);
            pcm.write(bytes, 0, bytes.length);
            // Each chunk's length is kept and passed to FrameAudioStream on later plays.
            chunkSizes.add(bytes.length);
        }

        @Override
        public void onEnd() {
            // A direct buffer sized to the collected bytes; flip sets the limit to that size and
            // the position to 0, so reads start at the first byte.
            ByteBuffer direct = BufferUtils.createByteBuffer(pcm.size());
            direct.put(pcm.toByteArray()).flip();
            decoded.putIfAbsent(audio, new DecodedClip(direct, chunkSizes, format));
        }
    }
}
