package com.obretra.yesstevemodel;

import java.io.IOException;

import javax.sound.sampled.UnsupportedAudioFileException;

import net.minecraft.client.sounds.AudioStream;

/**
 * Opens a fresh stream of one sound clip each time it is called, so a looping player can start the
 * clip again from its beginning.
 */
@FunctionalInterface
public interface AnimationOption {
    /**
     * Each call must return a new stream at the clip's start; a spent stream cannot restart a
     * loop.
     */
    AudioStream openStream() throws IOException, UnsupportedAudioFileException;
}
