/*
 * Computes a 32-bit CRC one byte at a time, most significant bit first, from a 256-entry table
 * built once at class load.
 */
package com.obretra.yesstevemodel;

public class Crc32 {
    protected static final int POLYNOMIAL = 79764919;
    private static int[] table = new int[256];

    static {
        // Each entry is byte i placed in the top bits, then run through eight shift-and-xor steps
        // with the polynomial.
        for (int i = 0; i < table.length; i++) {
            int value = i << 24;
            for (int j = 0; j < 8; j++) {
                if ((value & Integer.MIN_VALUE) != 0) {
                    value = (value << 1) ^ POLYNOMIAL;
                } else {
                    value <<= 1;
                }
            }
            table[i] = value;
        }
    }

    public static int computeCrc(byte[] data) {
        return computeCrc(data, 0);
    }

    public static int computeCrc(byte[] data, int initial) {
        int crc = initial;
        for (int index = 0; index < data.length; index++) {
            // The CRC's top byte xored with the next input byte picks the entry; with no final
            // xor, passing an earlier result as initial continues the CRC over appended data.
            crc = (crc << 8) ^ table[((crc >>> 24) & 0xFF) ^ (data[index] & 255)];
        }
        return crc;
    }
}
