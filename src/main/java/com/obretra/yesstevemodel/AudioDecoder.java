package com.obretra.yesstevemodel;

import java.io.IOException;

import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Turns encoded audio into a looping stream; unreadable formats throw
 * UnsupportedAudioFileException.
 */
public interface AudioDecoder {
    LoopingAudioStream decode(EncodedAudio audio) throws IOException, UnsupportedAudioFileException;
}
