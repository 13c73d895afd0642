/*
 * Rewrites the first length entries of an int or short array in place. Each entry is combined
 * through GaloisMath with a running key that begins at start. Both methods advance the key the
 * same way, so the same start gives the same key sequence.
 */
package com.obretra.yesstevemodel;

/**
 * 数组变换器
 */
class ArrayTransformer {
    /**
     * 对int数组进行变换
     */
    static void transformInts(int[] values, int length, int start) {
        // offset is fixed from the initial start, and only start changes from step to step.
        int offset = start - 65536;
        for (int index = 0; index < length - 1; index++) {
            values[index] = GaloisMath.mix(start, values[index]);
            start += GaloisMath.shiftRight(GaloisMath.multiplyMod(start, offset), 16);
        }
        // The last entry is handled after the loop so the key is not advanced past it. length must
        // be at least 1, since 0 would index -1 and throw.
        values[length - 1] = GaloisMath.mix(start, values[length - 1]);
    }

    /**
     * 对short数组进行变换
     */
    static void transformShorts(short[] values, int length, int start) {
        int offset = start - 65536;
        for (int index = 0; index < length - 1; index++) {
            values[index] = (short) GaloisMath.shiftRight(GaloisMath.multiplyMod(start, values[index]), 16);
            start += GaloisMath.shiftRight(GaloisMath.multiplyMod(start, offset), 16);
        }
        values[length - 1] = (short) GaloisMath.shiftRight(GaloisMath.multiplyMod(start, values[length - 1]), 16);
    }
}
