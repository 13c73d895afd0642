// Stand-in for Minecraft's net.minecraft.client.sounds.SoundBufferLibrary (host stub, see README).
package net.minecraft.client.sounds;

/** Loads sound files; the stand-in has none. */
public class SoundBufferLibrary {
}
