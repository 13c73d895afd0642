/*
 * Passes reads through to the wrapped stream and keeps a copy of every byte returned, so the data
 * consumed so far can be fetched afterwards.
 */
package com.obretra.yesstevemodel;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RecordingInputStream extends FilterInputStream {
    private ByteArrayOutputStream buffer;

    public RecordingInputStream(InputStream inputStream) {
        super(inputStream);
        this.buffer = new ByteArrayOutputStream();
    }

    @Override
    public int read() throws IOException {
        int read = super.read();
        // End of stream (-1) is not recorded.
        if (read >= 0) {
            this.buffer.write(read);
        }
        return read;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        int read = super.read(bytes, offset, length);
        // Counts of -1 or 0 leave the buffer unchanged, and only the bytes actually filled are
        // copied.
        if (read > 0) {
            this.buffer.write(bytes, offset, read);
        }
        return read;
    }

    /**
     * Returns a new array with everything read since construction, because the buffer is never
     * cleared.
     */
    public byte[] getRecordedBytes() {
        return this.buffer.toByteArray();
    }
}
