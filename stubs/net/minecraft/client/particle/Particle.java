// Stand-in for Minecraft's net.minecraft.client.particle.Particle (host stub, see README).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** A client-side particle: where it is, its speed, how long it lives. */
public abstract class Particle {
    protected final ClientLevel level;
    protected double x, y, z;
    protected double xd, yd, zd;
    protected int lifetime;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        // Speeds and lifetime are exact here; Minecraft randomizes both.
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        this.lifetime = 20;
    }

    /** setLifetime */
    public void m_107257_(int lifetime) {
        this.lifetime = lifetime;
    }
}
