/*
 * Recognises a byte source by a seven-byte header made of a protocol byte followed by six letters.
 * createPacket uses that first byte to choose one of three parser versions, and it wraps any
 * source that fails the check as a plain ByteSourceResource.
 */
package com.obretra.yesstevemodel;

public class StreamPacketParser extends AbstractPacketParser {
    /**
     * Fills only the first seven bytes, so the buffer must hold at least seven.
     */
    protected static void writeHeader(byte[] buffer, int protocol, int payloadSize) {
        buffer[0] = ByteSignatureMatcher.encode(protocol);
        buffer[1] = 't';
        buffer[2] = 'h';
        buffer[3] = 'e';
        buffer[4] = 'o';
        buffer[5] = 'r';
        buffer[6] = 'a';
    }

    public static boolean isValidStream(ModelFileSource source) {
        if (!source.hasData()) {
            return false;
        }
        return checkHeader(source);
    }

    /**
     * A payload of 15 bytes or fewer fails even if its header matches, and the first byte must be
     * -128, -127 or -126, followed by the same letters writeHeader writes.
     */
    protected static boolean checkHeader(ModelFileSource source) {
        byte[] payload = source.readBytes();
        if (payload.length < 16) {
            return false;
        }
        byte b = payload[0];
        if ((b == -128 || b == -127 || b == -126) && payload[1] == 't' && payload[2] == 'h' && payload[3] == 'e' && payload[4] == 'o' && payload[5] == 'r') {
            return payload[6] == 'a';
        }
        return false;
    }

    /**
     * For example, a first byte of -127 selects ParserV2, while an empty or short source falls
     * through to ByteSourceResource.
     */
    public static ModelParser createPacket(ModelFileSource source) {
        if (checkHeader(source)) {
            byte protocol = source.readBytes()[0];
            switch (protocol) {
                case -128:
                    return new ParserV1(source);
                case -127:
                    return new ParserV2(source);
                case -126:
                    return new ParserV3(source);
            }
        }
        return new ByteSourceResource(source);
    }
}
