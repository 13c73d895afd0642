// Stand-in for Minecraft's net.minecraft.client.sounds.AudioStream (host stub, see README).
package net.minecraft.client.sounds;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import javax.sound.sampled.AudioFormat;

/** A source of PCM audio read in chunks; an empty buffer means the end. */
public interface AudioStream extends Closeable {
    /** getFormat */
    AudioFormat m_6206_();

    /** read: about size bytes of PCM in the stream's format. */
    ByteBuffer m_7118_(int size) throws IOException;
}
