package net.minecraft.client.resources.sounds;

public class AbstractSoundInstance implements net.minecraft.client.resources.sounds.SoundInstance {
    protected AbstractSoundInstance() {}
    public float f_119573_;
    public float f_119574_;
    public double f_119575_;
    public double f_119576_;
    public double f_119577_;
    public boolean f_119578_;
    public net.minecraft.client.resources.sounds.SoundInstance.Attenuation f_119580_;
    public boolean f_119582_;
}
