/*
 * Reads and writes a typed binary value framed as one type byte, a three-byte length header and a
 * body. The static read method picks a concrete subclass from the type byte. toBytes rebuilds the
 * same frame from the stored type byte and the body a subclass writes. It then passes everything
 * after the type byte through ByteSignatureMatcher.encodeRange.
 */
package com.obretra.yesstevemodel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AbstractSerializedValue extends SerializableBase {
    public static final byte TYPE_ID_0 = 0;
    public static final byte TYPE_ID_1 = 1;
    public static final byte TYPE_ID_2 = 2;
    public static final byte TYPE_ID_3 = 3;
    public static final byte TYPE_ID_4 = 4;
    public static final byte TYPE_ID_5 = 5;
    public static final byte TYPE_ID_6 = 6;
    /**
     * The high bit is a flag and the low seven bits are the type id, so -124 gives id 4 with the
     * flag set.
     */
    private byte typeByte;

    public static AbstractSerializedValue read(InputStream inputStream) throws IOException {
        int firstByte = inputStream.read();
        if (firstByte == -1) {
            // An empty stream is rejected here, before any header bytes are read.
            throw new IllegalArgumentException();
        }
        byte type = ByteSignatureMatcher.toByte(firstByte);
        byte[] buffer = new byte[3];
        ByteSignatureMatcher.readFully(inputStream, buffer);
        // The body size comes only from the three header bytes, and the body is read in full
        // before a subclass is chosen.
        byte[] data = new byte[(int) ByteSignatureMatcher.readLength(buffer)];
        ByteSignatureMatcher.readFully(inputStream, data);
        // The switch compares the whole signed byte, so a flagged value of type 4 does not match
        // case 4 and becomes GenericBinaryData.
        switch (type) {
            case 0:
                return new RawBinaryData(data, 0);
            case 4:
                return new CompressedBinaryData.Decoder(data);
            default:
                return new GenericBinaryData(type, data);
        }
    }

    protected AbstractSerializedValue(byte typeByte) {
        this.typeByte = typeByte;
    }

    public int getTypeId() {
        return typeByte & Byte.MAX_VALUE;
    }

    public boolean isFlagged() {
        return typeByte < 0;
    }

    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byteArrayOutputStream.write(typeByte);
            // These three zero bytes keep the header slot that read consumes after the type byte.
            byteArrayOutputStream.write(new byte[3]);
            writeBody(byteArrayOutputStream);
        } catch (IOException iOException) {
            throw new RuntimeException(iOException);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Encoding starts at index 1, so the type byte stays readable as written.
        ByteSignatureMatcher.encodeRange(byteArray, 1, byteArray.length);
        return byteArray;
    }

    protected abstract void writeBody(OutputStream outputStream) throws IOException;
}
