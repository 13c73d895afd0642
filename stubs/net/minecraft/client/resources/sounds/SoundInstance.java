// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SoundInstance (host stub, see README).
package net.minecraft.client.resources.sounds;

import java.io.FileNotFoundException;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.util.RandomSource;

/** A sound to play. Its properties live in AbstractSoundInstance for now. */
public interface SoundInstance {
    /** createUnseededRandom */
    static RandomSource m_235150_() {
        return RandomSource.m_216327_();
    }

    /** resolve: looks the event up and picks the sound to play; null for an unknown event. */
    WeighedSoundEvents m_6775_(SoundManager manager);

    /** Forge's IForgeSoundInstance.getStream: the PCM of a streamed sound. The stand-in has no sound files. */
    default CompletableFuture<AudioStream> getStream(SoundBufferLibrary soundBuffers, Sound sound, boolean looping) {
        // Always fails here; Forge's default opens the sound's stream from the buffer library.
        return CompletableFuture.failedFuture(new FileNotFoundException("no sound files in the stand-in"));
    }

    /** The sound resolve picked, or null (stand-in accessor). */
    default Sound sound() {
        return null;
    }

    /** Whether the sound loops (stand-in accessor). */
    default boolean looping() {
        return false;
    }

    enum Attenuation {
        NONE,
        LINEAR
    }
}
