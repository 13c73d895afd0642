/*
 * Groups three zero-filled byte arrays of fixed sizes 4, 4 and 17 with a short offset and seven
 * byte flags. reset returns every field to zero, and copyFrom overwrites every field with those of
 * another instance. The arrays are final, so both methods change their contents in place and never
 * swap the arrays.
 */
package com.obretra.yesstevemodel;

class CodecState {
    final byte[] headerBytes = new byte[4];
    final byte[] tailBytes = new byte[4];
    final byte[] dataBytes = new byte[17];
    short offset = 0;
    byte frameFlag = 0;
    byte stereoFlag = 0;
    byte lostFlag = 0;
    byte fecFlag = 0;
    byte dtxFlag = 0;
    byte vadFlag = 0;
    byte bandFlag = 0;

    void reset() {
        // The lengths passed equal the array sizes, so each call spans its whole array.
        ArrayHelper.fillBytePrefix(headerBytes, (byte) 0, 4);
        ArrayHelper.fillBytePrefix(tailBytes, (byte) 0, 4);
        ArrayHelper.fillBytePrefix(dataBytes, (byte) 0, 17);
        offset = 0;
        frameFlag = 0;
        stereoFlag = 0;
        lostFlag = 0;
        fecFlag = 0;
        dtxFlag = 0;
        vadFlag = 0;
        bandFlag = 0;
    }

    /**
     * The array contents are copied, not shared, so later changes to src leave this instance as it
     * was; a null src throws NullPointerException.
     */
    void copyFrom(CodecState src) {
        System.arraycopy(src.headerBytes, 0, headerBytes, 0, 4);
        System.arraycopy(src.tailBytes, 0, tailBytes, 0, 4);
        System.arraycopy(src.dataBytes, 0, dataBytes, 0, 17);
        this.offset = src.offset;
        this.frameFlag = src.frameFlag;
        this.stereoFlag = src.stereoFlag;
        this.lostFlag = src.lostFlag;
        this.fecFlag = src.fecFlag;
        this.dtxFlag = src.dtxFlag;
        this.vadFlag = src.vadFlag;
        this.bandFlag = src.bandFlag;
    }
}
