/*
 * Holds the two Opus header marker strings and their byte forms, computed once when the interface
 * is initialised.
 */
package com.obretra.yesstevemodel;

public interface OpusHeaders extends ByteBackedData {
    public static final String OPUS_HEAD = "OpusHead";
    public static final String OPUS_TAGS = "OpusTags";

    public static final byte[] OPUS_HEAD_BYTES = StreamUtil.toBytes(OPUS_HEAD);
    public static final byte[] OPUS_TAGS_BYTES = StreamUtil.toBytes(OPUS_TAGS);
}
