/*
 * A header packet record of type 7, built from a packet or empty, which reports itself as
 * compressed and as having 7 packets. processPacket passes the data to
 * VorbisStreamFactory.writeHeader with 3 and the size, and writeMarker writes the single byte 1,
 * rethrowing an IOException as a RuntimeException.
 */
package com.obretra.yesstevemodel;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 类型为 7 的头数据
 */
public class StreamRecord extends HeaderPacketBase implements OggPacketHandler, ModelMetadata {

    /**
     * 从数据包构造
     *
     * @param packet 数据包
     */
    public StreamRecord(ModelFileSource packet) {
        super(packet, 7);
    }

    public StreamRecord() {
    }

    @Override
    protected boolean isCompressed() {
        return true;
    }

    @Override
    public int getPacketCount() {
        return 7;
    }

    @Override
    public void processPacket(byte[] data, int packetSize) {
        VorbisStreamFactory.writeHeader(data, 3, packetSize);
    }

    @Override
    public void writeMarker(OutputStream outputStream) {
        try {
            outputStream.write(1);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
