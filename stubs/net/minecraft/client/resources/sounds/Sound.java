// Stand-in for Minecraft's net.minecraft.client.resources.sounds.Sound (host stub, see README).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.SampledFloat;

/** One sound file of a sound event: where, how loud, how high, streamed or not. */
public class Sound {
    private final ResourceLocation location;
    private final boolean stream;

    /**
     * Keeps only location and stream; Minecraft keeps every argument.
     */
    public Sound(String location, SampledFloat volume, SampledFloat pitch, int weight, Sound.Type type, boolean stream,
            boolean preload, int attenuationDistance) {
        this.location = new ResourceLocation(location);
        this.stream = stream;
    }

    /** Whether the sound is streamed (stand-in accessor). */
    public boolean stream() {
        return stream;
    }

    @Override
    public String toString() { return "Sound[" + location + (stream ? " streamed" : "") + "]"; }

    public enum Type {
        FILE,
        SOUND_EVENT
    }
}
