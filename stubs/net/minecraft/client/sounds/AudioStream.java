package net.minecraft.client.sounds;

public interface AudioStream {
    javax.sound.sampled.AudioFormat m_6206_();
    java.nio.ByteBuffer m_7118_(int a0);
}
