package net.minecraft.client.particle;

public class Particle {
    protected Particle() {}
    public void m_107257_(int a0) {}
}
