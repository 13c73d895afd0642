// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SoundInstance (host stub, see README).
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

/** A sound to play. Its properties live in AbstractSoundInstance for now. */
public interface SoundInstance {
    /** createUnseededRandom */
    static RandomSource m_235150_() {
        return RandomSource.m_216327_();
    }

    enum Attenuation {
        NONE,
        LINEAR
    }
}
