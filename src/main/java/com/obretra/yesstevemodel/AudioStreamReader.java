/*
 * Picks an audio reader by peeking at a stream's first four bytes: Ogg data goes to OggAudioReader
 * over an OggStream, FLAC data to FlacAudioReader, and anything else fails. The protected fields
 * are for subclasses to set, and the getters return them as they stand.
 */
package com.obretra.yesstevemodel;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class AudioStreamReader implements Closeable {
    protected RawBinaryData metadata;
    protected AudioFormat2 format;
    protected List<AbstractSerializedValue> packets;

    public static AudioStreamReader openFile(File file) throws IOException, FileNotFoundException {
        // The buffered wrapper gives openStream the mark/reset support it needs to peek at the
        // header, and eight bytes cover its four-byte mark.
        InputStream inputStream = new BufferedInputStream(new FileInputStream(file), 8);
        try {
            return openStream(inputStream);
        } catch (IOException | RuntimeException e) {
            // No reader took the stream, so any failure closes it here, including the
            // IllegalArgumentException for an unknown type; on success it stays open for the
            // returned reader.
            inputStream.close();
            throw e;
        }
    }

    public static AudioStreamReader openStream(InputStream inputStream) throws IOException, FileNotFoundException {
        inputStream.mark(4);
        byte[] header = new byte[4];
        ByteSignatureMatcher.readInto(inputStream, header);
        // The reset rewinds to the mark, so the chosen reader starts at the stream's first byte.
        inputStream.reset();
        // "OggS"
        if (header[0] == 79 && header[1] == 103 && header[2] == 103 && header[3] == 83) {
            return new OggAudioReader(new OggStream(inputStream));
        }
        // "fLaC"
        if (header[0] == 102 && header[1] == 76 && header[2] == 97 && header[3] == 67) {
            return new FlacAudioReader(inputStream);
        }
        throw new IllegalArgumentException("File type not recognised");
    }

    public static AudioStreamReader wrapStream(OggStream oggStream) throws IOException {
        return new OggAudioReader(oggStream);
    }

    public abstract AudioPacket readHeader() throws IOException;

    public abstract void seek(long position) throws IOException;

    public RawBinaryData getMetadata() {
        return this.metadata;
    }

    public AudioFormat2 getFormat() {
        return this.format;
    }

    @Override
    public abstract void close() throws IOException;
}
