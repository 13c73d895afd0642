// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType (host stub, see README).
package net.minecraft.core.particles;

/** A kind of particle; registered in BuiltInRegistries.PARTICLE_TYPE (see ParticleTypes). */
public abstract class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    protected ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }
}
