/*
 * A plain mutable holder for counters, an offset, a length and short arrays: one with sixteen
 * slots and two that start null.
 */
package com.obretra.yesstevemodel;

class AnimationBuffer {
    int count = 0;
    short tag = 0;
    int offset = 0;
    int length = 0;
    short[] buffer = new short[16];
    short[] lowBuffer = null;
    short[] highBuffer = null;
}
