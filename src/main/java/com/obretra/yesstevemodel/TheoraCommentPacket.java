/*
 * Reads a packet from a ModelFileSource, passing 7 to the parent, and rejects any first byte other
 * than 0x81. It reports an 8-byte header and padding, writes an empty body, and hands payloads to
 * StreamPacketParser.applyMarker with 129.
 */
package com.obretra.yesstevemodel;

import java.io.OutputStream;

public class TheoraCommentPacket extends Payload implements SpeexModeIds {

    public TheoraCommentPacket(ModelFileSource source) {
        super(source, 7);
        // As a signed byte, 0x81 (129) reads as -127, which matches the 129 passed to applyMarker.
        if (getBytes()[0] != -127) {//0x81
            throw new IllegalArgumentException("Invalid type, not a Theora Commetns");
        }
    }

    /**
     * This constructor reads nothing and skips the type check.
     */
    public TheoraCommentPacket() {

    }

    @Override
    protected int getHeaderSize() {
        return 8;
    }

    @Override
    protected void writeBody(OutputStream output) {

    }

    @Override
    protected boolean isPadded() {
        return true;//检查是否有填充
    }

    @Override
    protected void processPayload(byte[] content, int headerCount) {
        StreamPacketParser.applyMarker(content, 129, headerCount);
    }
}
