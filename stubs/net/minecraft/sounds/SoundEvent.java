package net.minecraft.sounds;

public class SoundEvent {
    protected SoundEvent() {}
    public static net.minecraft.sounds.SoundEvent m_262824_(net.minecraft.resources.ResourceLocation a0) { return null; }
}
