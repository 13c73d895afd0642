package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends net.minecraft.client.resources.sounds.SoundInstance {
    void m_7788_();
}
