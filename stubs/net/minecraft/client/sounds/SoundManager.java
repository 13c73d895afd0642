// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager (host stub, see README).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;

/** Records which sounds are playing; nothing is heard. */
public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public SoundManager() {
    }

    /** play */
    public void m_120367_(SoundInstance sound) {
        playing.add(sound);
    }

    /** stop */
    public void m_120399_(SoundInstance sound) {
        playing.remove(sound);
    }

    /** The sounds playing now, in order started (stand-in accessor). */
    public List<SoundInstance> playing() {
        return Collections.unmodifiableList(playing);
    }
}
