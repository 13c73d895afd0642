package com.obretra.yesstevemodel;

/**
 * Codec of a model's sound clip: code 1 is Ogg Vorbis, code 2 Ogg Opus, anything else is
 * UNDEFINED and cannot be played.
 */
public enum AudioCodec {
    /**
     * Declaration order is not the code: VORBIS has ordinal 0 but code 1.
     */
    VORBIS,
    OPUS,
    UNDEFINED
}
