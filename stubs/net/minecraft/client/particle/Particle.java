// Stand-in for Minecraft's net.minecraft.client.particle.Particle (host stub, see README).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** A client-side particle: where it is, how it moves, how long it lives. */
public abstract class Particle {
    protected final ClientLevel level;
    protected double x, y, z;
    protected double xd, yd, zd;
    protected int age;
    protected int lifetime;
    protected boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        this.lifetime = 20;
    }

    /** setLifetime */
    public void m_107257_(int lifetime) {
        this.lifetime = lifetime;
    }

    /** tick: moves by its speed and ages; removed once its lifetime is up. */
    public void m_5989_() {
        x += xd;
        y += yd;
        z += zd;
        if (++age >= lifetime) {
            removed = true;
        }
    }

    /** isAlive */
    public boolean m_107276_() {
        return !removed;
    }
}
