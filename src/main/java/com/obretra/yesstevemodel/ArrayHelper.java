/*
 * Static helpers that allocate primitive matrices and fill or shift primitive arrays. Each method
 * is a single call to array creation, Arrays.fill or System.arraycopy with no checks of its own.
 * Bad indices or negative sizes therefore fail exactly as those library calls do.
 */
package com.obretra.yesstevemodel;

import java.util.Arrays;

class ArrayHelper {

    static int[][] newIntMatrix(int rows, int columns) {
        return new int[rows][columns];
    }

    static float[][] newFloatMatrix(int rows, int columns) {
        return new float[rows][columns];
    }

    static short[][] newShortMatrix(int rows, int columns) {
        return new short[rows][columns];
    }

    static byte[][] newByteMatrix(int rows, int columns) {
        return new byte[rows][columns];
    }

    /**
     * All three dimensions are allocated at once, so memory grows as sizeX*sizeY*sizeZ bytes; for
     * example 16, 16 and 16 gives 4096 bytes plus per-array overhead.
     */
    static byte[][][] newByteCube(int sizeX, int sizeY, int sizeZ) {
        return new byte[sizeX][sizeY][sizeZ];
    }

    static void fillBytes(byte[] array, byte value) {
        Arrays.fill(array, value);
    }

    static void fillShorts(short[] array, short value) {
        Arrays.fill(array, value);
    }

    static void fillInts(int[] array, int value) {
        Arrays.fill(array, value);
    }

    static void fillFloats(float[] array, float value) {
        Arrays.fill(array, value);
    }

    /**
     * Fills indices 0 to length-1; a length larger than the array throws
     * ArrayIndexOutOfBoundsException, and zero fills nothing.
     */
    static void fillBytePrefix(byte[] array, byte value, int length) {
        Arrays.fill(array, 0, length, value);
    }

    static void fillShortPrefix(short[] array, short value, int length) {
        Arrays.fill(array, 0, length, value);
    }

    static void fillIntPrefix(int[] array, int value, int length) {
        Arrays.fill(array, 0, length, value);
    }

    static void fillFloatPrefix(float[] array, float value, int length) {
        Arrays.fill(array, 0, length, value);
    }

    /**
     * The range end is start+length, exclusive; for example start 4 and length 3 fills indices 4,
     * 5 and 6.
     */
    static void fillByteRange(byte[] array, byte value, int start, int length) {
        Arrays.fill(array, start, start + length, value);
    }

    static void fillShortRange(short[] array, short value, int start, int length) {
        Arrays.fill(array, start, start + length, value);
    }

    static void fillIntRange(int[] array, int value, int start, int length) {
        Arrays.fill(array, start, start + length, value);
    }

    /**
     * Source and destination are the same array; System.arraycopy copies overlapping ranges as if
     * through a temporary buffer, so srcPos 0, destPos 1, length 3 moves elements 0..2 to 1..3
     * without repeating element 0.
     */
    static void copyBytes(byte[] array, int srcPos, int destPos, int length) {
        System.arraycopy(array, srcPos, array, destPos, length);
    }

    static void copyShorts(short[] array, int srcPos, int destPos, int length) {
        System.arraycopy(array, srcPos, array, destPos, length);
    }

    static void copyInts(int[] array, int srcPos, int destPos, int length) {
        System.arraycopy(array, srcPos, array, destPos, length);
    }
}
