// Stand-in for Minecraft's net.minecraft.client.particle.ParticleEngine (host stub, see README).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

/** Keeps the live particles and ticks them. Every particle type gives a plain moving particle. */
public class ParticleEngine {
    private final ClientLevel level;
    private final List<Particle> particles = new ArrayList<>();

    public ParticleEngine(ClientLevel level) {
        this.level = level;
    }

    /** createParticle: makes a particle of the given type and adds it. */
    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        // Always made and listed at once here; Minecraft gives null for a type without a provider
        // and queues the rest.
        Particle particle = new Spawned(level, options, x, y, z, xd, yd, zd);
        particles.add(particle);
        return particle;
    }

    /** The live particles (stand-in accessor). */
    public List<Particle> particles() {
        return Collections.unmodifiableList(particles);
    }

    /** A particle made from its options. */
    public static final class Spawned extends Particle {
        private final ParticleOptions options;

        Spawned(ClientLevel level, ParticleOptions options, double x, double y, double z,
                double xd, double yd, double zd) {
            super(level, x, y, z, xd, yd, zd);
            this.options = options;
        }

        public ParticleOptions options() {
            return options;
        }

        @Override
        public String toString() {
            return "Particle[" + options + " at " + x + "," + y + "," + z + " lifetime " + lifetime + "]";
        }
    }
}
