/*
 * Opus encoder application modes, plus an unimplemented constant.
 */
package com.obretra.yesstevemodel;

public enum OpusApplication {
    OPUS_APPLICATION_UNIMPLEMENTED,
    OPUS_APPLICATION_VOIP,
    OPUS_APPLICATION_AUDIO,
    OPUS_APPLICATION_RESTRICTED_LOWDELAY
}
