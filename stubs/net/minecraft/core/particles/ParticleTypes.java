// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (host stub, see README).
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/** A few vanilla particle types without parameters, registered under their vanilla ids. */
public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("flame"); // FLAME, HEART, SMOKE
    public static final SimpleParticleType f_123750_ = register("heart");
    public static final SimpleParticleType f_123762_ = register("smoke");

    private ParticleTypes() { }

    private static SimpleParticleType register(String id) {
        return Registry.m_122961_(BuiltInRegistries.f_257034_, id, new SimpleParticleType(false));
    }
}
