/*
 * Contract for byte-backed data that reports a packet count and takes packets as a byte array plus
 * a size, with five named int constants.
 */
package com.obretra.yesstevemodel;

public interface OggPacketHandler extends ByteBackedData {
    public static final int STATE_ONE = 1;
    public static final int STATE_THREE = 3;
    public static final int STATE_FIVE = 5;
    public static final int STATE_SEVEN = 7;
    int STATE_ZERO = 0;

    int getPacketCount();

    void processPacket(byte[] packetData, int packetSize);
}
