/*
 * Adds delta to each diagonal entry of a size-by-size block of data starting at offset, using
 * GaloisMath addition. It then adds delta to counts[index] with plain int addition.
 */
package com.obretra.yesstevemodel;

class IntArrayHelper {

    static void accumulate(int[] data, int offset, int[] counts, int index, int delta, int size) {
        for (int k = 0; k < size; k++) {
            GaloisMath.setElement(
                    data,
                    offset,
                    k,
                    k,
                    size,
                    GaloisMath.add(
                            GaloisMath.getElement(data, offset, k, k, size),
                            delta
                    )
            );
        }
        counts[index] += delta;
    }
}
