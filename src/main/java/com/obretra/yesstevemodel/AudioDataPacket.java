/*
 * Wraps stream data read from a ModelFileSource or a byte array as a packet handler that reports a
 * packet count of zero and throws IllegalStateException on every processPacket call.
 */
package com.obretra.yesstevemodel;

public class AudioDataPacket extends ReadableStream implements OggPacketHandler {
    public AudioDataPacket(ModelFileSource modelFileSource) {
        super(modelFileSource);
    }

    public AudioDataPacket(byte[] data) {
        super(data);
    }

    @Override
    public int getPacketCount() {
        return 0;
    }

    @Override
    public void processPacket(byte[] data, int packetSize) {
        throw new IllegalStateException("Audio Data packets don't have Metadata Headers");
    }
}
