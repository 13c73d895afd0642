package net.minecraft.client.particle;

public class ParticleEngine {
    protected ParticleEngine() {}
    public net.minecraft.client.particle.Particle m_107370_(net.minecraft.core.particles.ParticleOptions a0, double a1, double a2, double a3, double a4, double a5, double a6) { return null; }
}
