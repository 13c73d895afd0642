package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    static net.minecraft.util.RandomSource m_235150_() { return null; }
    public enum Attenuation {
        NONE;
    }
}
