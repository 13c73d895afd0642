/*
 * Two fixed-point recursions that rebuild the first length entries of buffer in place, one entry
 * per step, using FixedPointMath helpers. They differ in their update helper and final shift.
 */
package com.obretra.yesstevemodel;

class LpcFilters {
    static void lpcSynthesis(int[] buffer, short[] input, int length) {
        // The history array has 16 slots and is written up to index length-2, so a length above 17
        // overflows it.
        int[] history = new int[16];
        for (int i = 0; i < length; ++i) {
            // Takes a snapshot first because the update below reads mirrored old values
            // (history[i-k-1]) while it overwrites buffer[k].
            for (int k = 0; k < i; ++k) {
                history[k] = buffer[k];
            }
            for (int k = 0; k < i; ++k) {
                buffer[k] = FixedPointMath.mulAdd(buffer[k], FixedPointMath.roundShift(history[i - k - 1], 1), input[i]);
            }
            buffer[i] = 0 - FixedPointMath.roundShift(input[i], 9);
        }
    }

    static void lpcFilter(int[] buffer, int[] input, int length) {
        int[] history = new int[16];
        for (int i = 0; i < length; ++i) {
            for (int k = 0; k < i; ++k) {
                history[k] = buffer[k];
            }
            for (int k = 0; k < i; ++k) {
                buffer[k] = FixedPointMath.mulAddFixed(buffer[k], history[i - k - 1], input[i]);
            }
            buffer[i] = 0 - FixedPointMath.roundShift(input[i], 8);
        }
    }
}
