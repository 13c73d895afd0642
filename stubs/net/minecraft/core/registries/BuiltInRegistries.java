package net.minecraft.core.registries;

public class BuiltInRegistries {
    protected BuiltInRegistries() {}
    public static net.minecraft.core.Registry<net.minecraft.core.particles.ParticleType<?>> f_257034_;
}
