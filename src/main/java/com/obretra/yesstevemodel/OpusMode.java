/*
 * Lists five codec operating modes as plain constants with no fields or methods.
 */
package com.obretra.yesstevemodel;

public enum OpusMode {
    MODE_UNKNOWN,
    MODE_AUTO,
    MODE_SILK_ONLY,
    MODE_HYBRID,
    MODE_CELT_ONLY;
}
