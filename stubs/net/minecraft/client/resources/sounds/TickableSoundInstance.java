// Stand-in for Minecraft's net.minecraft.client.resources.sounds.TickableSoundInstance (host stub, see README).
package net.minecraft.client.resources.sounds;

/** A sound updated every client tick until it reports itself stopped. */
public interface TickableSoundInstance extends SoundInstance {
    /** isStopped */
    boolean m_7801_();

    /** tick */
    void m_7788_();
}
