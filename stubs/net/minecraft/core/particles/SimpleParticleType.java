// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType (host stub, see README).
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

/** A particle type without parameters: the type is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter); }

    @Override
    public SimpleParticleType m_6012_() { return this; }

    /**
     * An unregistered type gives "null" here; Minecraft throws.
     */
    @Override
    public String m_5942_() { return String.valueOf(BuiltInRegistries.f_257034_.m_7981_(this)); }
}
