/*
 * Model file reader that also handles packets.
 */
package com.obretra.yesstevemodel;

public class ModelDataTag extends ModelFileReader implements OggPacketHandler, VariableStoreAccess {
    public ModelDataTag(ModelFileSource source) {
        super(source);
    }

    public ModelDataTag() {
    }

    @Override
    public int getPacketCount() {
        // Reports a fixed count of 7 packets.
        return 7;
    }

    @Override
    public void processPacket(byte[] data, int value) {
        VorbisStreamFactory.writeHeader(data, 5, value);
    }

    /**
     * Returns 0 when bytes is null or shorter than 10. Otherwise it returns
     * ByteSignatureMatcher.toUnsigned of bytes[8] plus one.
     */
    public int getVersion() {
        byte[] bytes = getBytes();
        int i = -1;
        if (bytes != null && bytes.length >= 10) {
            i = ByteSignatureMatcher.toUnsigned(bytes[8]);
        }
        return i + 1;
    }
}
