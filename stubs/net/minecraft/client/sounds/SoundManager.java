// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager (host stub, see README).
package net.minecraft.client.sounds;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import javax.sound.sampled.AudioFormat;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

/**
 * Plays sounds with no speaker: a played instance is resolved, and a streamed sound's stream opened;
 * each client tick ticks the tickable instances, drops the stopped ones and reads one tick of PCM
 * from each stream until it ends. A sound with no stream (the stand-in has no sound files) ends at
 * its first tick. What was played is kept for the start's print.
 */
public class SoundManager {
    private final List<Playing> played = new ArrayList<>();

    /** One played instance and what was read of it (stand-in). */
    private static final class Playing {
        final SoundInstance instance;
        Sound sound;
        AudioStream stream;
        AudioFormat format;
        long bytes;
        String state = "playing";

        Playing(SoundInstance instance) {
            this.instance = instance;
        }

        @Override
        public String toString() {
            return instance + " " + (sound == null ? "no sound" : sound) + ", " + bytes + " PCM bytes read"
                    + (format == null ? "" : " (" + format + ")") + ", " + state;
        }
    }

    public SoundManager() {
    }

    /** play */
    public void m_120367_(SoundInstance sound) {
        Playing p = new Playing(sound);
        played.add(p);
        if (sound.m_6775_(this) == null) {
            p.state = "unknown sound event";
            return;
        }
        p.sound = sound.sound();
        if (p.sound != null && p.sound.stream()) {
            try {
                // Waits here for the stream; Minecraft's sound engine takes it asynchronously,
                // without blocking the caller.
                p.stream = sound.getStream(new SoundBufferLibrary(), p.sound, sound.looping()).join();
                p.format = p.stream.m_6206_();
            } catch (RuntimeException e) {
                p.state = "stream failed: " + (e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    /** stop */
    public void m_120399_(SoundInstance sound) {
        for (Playing p : played) {
            if (p.instance == sound && p.state.equals("playing")) {
                end(p, "stopped");
            }
        }
    }

    /** tick: ticks the tickable sounds, drops the stopped ones and reads one tick of PCM from each stream. */
    public void tick() {
        for (Playing p : List.copyOf(played)) {
            if (!p.state.equals("playing")) {
                continue;
            }
            if (p.instance instanceof TickableSoundInstance t && !t.m_7801_()) {
                t.m_7788_();
            }
            if (p.instance instanceof TickableSoundInstance t && t.m_7801_()) {
                end(p, "stopped");
            } else if (p.stream == null) {
                // Minecraft plays a non-streamed sound from its loaded buffer instead of ending
                // it.
                end(p, "ended");
            } else {
                try {
                    int frame = Math.max(1, p.format.getFrameSize());
                    ByteBuffer pcm = p.stream.m_7118_(Math.max(frame, (int) (p.format.getFrameRate() / 20) * frame));
                    if (pcm.hasRemaining()) {
                        p.bytes += pcm.remaining();
                    } else {
                        end(p, "ended");
                    }
                } catch (IOException | RuntimeException e) {
                    end(p, "read failed: " + e);
                }
            }
        }
    }

    private static void end(Playing p, String state) {
        p.state = state;
        if (p.stream != null) {
            try {
                p.stream.close();
            } catch (IOException ignored) {
                // closing a finished stream: nothing more to read either way
            }
        }
    }

    /** One line per sound played: the instance, its sound, the PCM read and its format, and its state (stand-in accessor). */
    public List<String> lines() {
        return played.stream().map(Playing::toString).toList();
    }
}
