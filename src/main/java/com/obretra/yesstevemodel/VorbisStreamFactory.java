/*
 * Recognises content whose first byte is 1, 3 or 5, followed by the six "vorbis" bytes, and picks
 * a decoder from that first byte. writeHeader builds the same seven-byte layout. isVorbisStream
 * first checks that there is content, and createDecoder falls back to a raw decoder.
 */
package com.obretra.yesstevemodel;

public class VorbisStreamFactory {
    // Packet type byte followed by the "vorbis" signature
    protected static void writeHeader(byte[] output, int type, int rate) {
        output[0] = ByteSignatureMatcher.signatureByte(type);
        output[1] = 118;
        output[2] = 111;
        output[3] = 114;
        output[4] = 98;
        output[5] = 105;
        output[6] = 115;
    }

    public static boolean isVorbisStream(ModelFileSource file) {
        if (!file.hasContent()) {
            return false;
        }
        return checkHeader(file);
    }

    protected static boolean checkHeader(ModelFileSource byteAudioFile) {
        byte[] content = byteAudioFile.getBytes();
        // At least 16 bytes are required, though only the first seven are inspected; shorter
        // content is rejected.
        if (content.length < 16) {
            return false;
        }
        byte firstByte = content[0];
        if (firstByte != 1 && firstByte != 3 && firstByte != 5) {
            return false;
        }
        if (content[1] != 118 || content[2] != 111 || content[3] != 114 || content[4] != 98 || content[5] != 105 || content[6] != 115) {
            return false;
        }
        return true;
    }

    public static StreamDecoder createDecoder(ModelFileSource byteAudioFile) {
        if (checkHeader(byteAudioFile)) {
            switch (byteAudioFile.getBytes()[0]) {
                case 1:
                    return new Type1StreamDecoder(byteAudioFile);
                case 3:
                    return new Type3StreamDecoder(byteAudioFile);
                case 5:
                    return new Type5StreamDecoder(byteAudioFile);
            }
        }
        // Reached when the header check fails, so content under 16 bytes, or with any other first
        // byte, gets the raw decoder.
        return new RawStreamDecoder(byteAudioFile);
    }
}
