/*
 * Provides the eight-character Speex header signature as a string and as bytes.
 */
package com.obretra.yesstevemodel;

public interface SpeexHeaderConstants extends ByteBackedData {
    public static final String SPEEX_SIGNATURE = "Speex   ";
    public static final byte[] SPEEX_SIGNATURE_BYTES = ByteSignatureMatcher.toBytes(SPEEX_SIGNATURE);
}
