package net.minecraft.world.effect;

public class MobEffectInstance {
    protected MobEffectInstance() {}
    public net.minecraft.world.effect.MobEffect m_19544_() { return null; }
    public int m_19564_() { return 0; }
}
