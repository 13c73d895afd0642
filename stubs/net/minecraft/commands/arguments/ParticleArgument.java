package net.minecraft.commands.arguments;

public class ParticleArgument {
    protected ParticleArgument() {}
    public static net.minecraft.core.particles.ParticleOptions m_247456_(com.mojang.brigadier.StringReader a0, net.minecraft.core.HolderLookup<net.minecraft.core.particles.ParticleType<?>> a1) { return null; }
}
