package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * The sound decoder of one loaded model. Vorbis clips are decoded on each play; an Opus clip is
 * decoded once, its PCM kept when the first play reaches the end, and later plays read that PCM.
 */
public class LoadResult implements AudioDecoder, AudioDecoder.Callback {
    /** The format DecodingAudioStream gives: 48 kHz, 16-bit, mono, little-endian. */
    private static final AudioFormat OPUS_FORMAT = new AudioFormat(48000.0f, 16, 1, true, false);

    private final Map<EncodedAudio, DecodedClip> decoded = new ConcurrentHashMap<>();

    @Override
    public LoopingAudioStream decode(EncodedAudio audio) throws IOException, UnsupportedAudioFileException {
        DecodedClip clip = decoded.get(audio);
        if (clip != null) {
            return new FrameAudioStream(clip.pcm.duplicate(), clip.chunkSizes, OPUS_FORMAT);
        }
        return switch (audio.getCodec()) {
            case VORBIS -> new MonoOggStream(audio.getData().duplicate(), null);
            case OPUS -> new DecodingAudioStream(audio.getData().duplicate(), new AudioChunkBuffer(this, audio));
            default -> throw new UnsupportedAudioFileException("Unknown codec of a model sound");
        };
    }

    @Override
    public void decode(EncodedAudio audio, ByteBuffer pcm, IntArrayList chunkSizes) {
        decoded.putIfAbsent(audio, new DecodedClip(pcm, chunkSizes));
    }

    private record DecodedClip(ByteBuffer pcm, IntArrayList chunkSizes) {
    }
}
