/*
 * Mutable holder pairing an index array, a sample array and a count.
 */
package com.obretra.yesstevemodel;

class DecodedChunk {
    int[] indices;
    float[] samples;
    int count;
}
