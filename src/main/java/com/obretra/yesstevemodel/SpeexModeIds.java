/*
 * Declares three integer identifiers, 128 to 130, for implementing types.
 */
package com.obretra.yesstevemodel;

public interface SpeexModeIds extends ByteBackedData {
    public static final int SPEEX_FRAME_A = 128;
    public static final int SPEEX_FRAME_B = 129;
    public static final int SPEEX_FRAME_C = 130;
}
