package net.minecraft.client.sounds;

public class SoundManager {
    protected SoundManager() {}
    public void m_120367_(net.minecraft.client.resources.sounds.SoundInstance a0) {}
    public void m_120399_(net.minecraft.client.resources.sounds.SoundInstance a0) {}
}
