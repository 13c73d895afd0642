/*
 * Fixed-length payload tagged with type byte 4, plus a nested value wrapper that builds tagged
 * bytes and hands serialization to a wrapped instance of this class.
 */
package com.obretra.yesstevemodel;

import java.io.IOException;
import java.io.OutputStream;

public class CompressedBinaryData extends Payload implements ModelMetadata {

    public CompressedBinaryData(ModelFileSource data) {
        super(data, 4);
        // Rejects any source whose first byte is not the tag 4, so a wrongly typed source fails at
        // construction.
        byte type = toBytes()[0];
        if (type != 4) {
            throw new IllegalArgumentException("Invalid type " + type);
        }
    }

    public CompressedBinaryData() {
    }

    @Override
    public int getPayloadLength() {
        return 4;
    }

    @Override
    protected boolean isVariableLength() {
        return false;
    }

    @Override
    public void encodeInto(byte[] destination, int length) {
        destination[0] = (byte) 4;
        // The length int is placed right after the one-byte tag, starting at offset 1.
        ByteUtils.encodeInt(destination, 1, length);
    }

    @Override
    protected void writeToStream(OutputStream output) {

    }

    protected static class PrefixedIntPayload extends AbstractSerializedValue {
        private CompressedBinaryData payload;

        protected PrefixedIntPayload(byte[] data) {
            super((byte) 4);
            // Type tag followed by three unused bytes, then the raw data
            byte[] combined = new byte[data.length + 4];
            combined[0] = (byte) 4;
            // Copying at offset four keeps the tag alone at index 0, so the wrapped constructor's
            // tag check passes; for 2 input bytes the combined array is 6 long.
            System.arraycopy(data, 0, combined, 4, data.length);
            this.payload = new CompressedBinaryData(new ModelFileSource(combined));
        }

        @Override
        public byte[] toBytes() {
            // Bytes come from the wrapped payload rather than from writeBody.
            return this.payload.toBytes();
        }

        @Override
        protected void writeBody(OutputStream output) throws IOException {
            // Calling this always throws, since the serialized form is produced by toBytes.
            throw new IllegalStateException("Must not call directly");
        }

        public CompressedBinaryData getPayload() {
            return this.payload;
        }
    }
}
