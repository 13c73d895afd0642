/*
 * Three loop modes: repeat, play once, or hold on the last frame.
 */
package com.obretra.yesstevemodel;

public enum LoopMode {
    LOOP,
    PLAY_ONCE,
    HOLD_ON_LAST_FRAME
}
