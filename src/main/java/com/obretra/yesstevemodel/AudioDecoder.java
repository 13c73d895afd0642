package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Turns encoded audio into a looping stream; unreadable formats throw
 * UnsupportedAudioFileException.
 */
public interface AudioDecoder {
    LoopingAudioStream decode(EncodedAudio audio) throws IOException, UnsupportedAudioFileException;

    /** Receives the whole decoded PCM of a clip and the sizes of its chunks. */
    interface Callback {
        void decode(EncodedAudio audio, ByteBuffer pcm, IntArrayList chunkSizes);
    }
}
