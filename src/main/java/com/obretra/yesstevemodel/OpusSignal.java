package com.obretra.yesstevemodel;

/**
 * Audio signal type
 */
public enum OpusSignal{
    /**
     * Values are listed in a fixed order; reordering them changes each constant's ordinal.
     */
    OPUS_SIGNAL_UNKNOWN,         /* Classification not applicable */
    OPUS_SIGNAL_AUTO,            /* Auto detection */
    OPUS_SIGNAL_VOICE,           /* Signal from voice */
    OPUS_SIGNAL_MUSIC,           /* Signal from music */
}
