// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions (host stub, see README).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_(); // getType
    String m_5942_(); // writeToString: the particle as typed in a command
}
