package com.mojang.blaze3d.audio;

public class OggAudioStream {
    protected OggAudioStream() {}
    public OggAudioStream(io.netty.buffer.ByteBufInputStream a0) {}
    public void close() {}
}
