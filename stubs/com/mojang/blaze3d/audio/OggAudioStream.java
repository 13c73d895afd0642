// Stand-in for Minecraft's com.mojang.blaze3d.audio.OggAudioStream (host stub, see README).
package com.mojang.blaze3d.audio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import javax.sound.sampled.AudioFormat;
import net.minecraft.client.sounds.AudioStream;
import org.lwjgl.BufferUtils;
import org.lwjgl.stb.STBVorbis;
import org.lwjgl.stb.STBVorbisInfo;

/** Decodes an Ogg Vorbis stream to 16-bit signed PCM, interleaved, in native byte order (lwjgl-stb). */
public class OggAudioStream implements AudioStream {
    private final ByteBuffer encoded;
    private final AudioFormat format;
    private final int channels;
    private long handle;

    public OggAudioStream(InputStream in) throws IOException {
        // Reads the whole Ogg stream into memory before decoding, unlike Minecraft's class, which
        // feeds stb_vorbis from the stream in chunks while decoding.
        byte[] bytes = in.readAllBytes();
        encoded = BufferUtils.createByteBuffer(bytes.length);
        encoded.put(bytes).flip();
        IntBuffer error = BufferUtils.createIntBuffer(1);
        handle = STBVorbis.stb_vorbis_open_memory(encoded, error, null);
        if (handle == 0L) {
            throw new IOException("Failed to read Ogg Vorbis data: stb_vorbis error " + error.get(0));
        }
        try (STBVorbisInfo info = STBVorbisInfo.malloc()) {
            STBVorbis.stb_vorbis_get_info(handle, info);
            channels = info.channels();
            format = new AudioFormat(info.sample_rate(), 16, channels, true,
                    java.nio.ByteOrder.nativeOrder() == java.nio.ByteOrder.BIG_ENDIAN);
        }
    }

    @Override
    public AudioFormat m_6206_() {
        return format;
    }

    @Override
    public ByteBuffer m_7118_(int size) throws IOException {
        if (handle == 0L) {
            throw new IOException("Ogg stream is closed");
        }
        int frameBytes = channels * 2;
        ByteBuffer out = BufferUtils.createByteBuffer(Math.max(frameBytes, size - size % frameBytes));
        int frames = STBVorbis.stb_vorbis_get_samples_short_interleaved(handle, channels, out.asShortBuffer());
        out.limit(frames * frameBytes);
        return out;
    }

    @Override
    public void close() {
        if (handle != 0L) {
            STBVorbis.stb_vorbis_close(handle);
            handle = 0L;
        }
    }
}
