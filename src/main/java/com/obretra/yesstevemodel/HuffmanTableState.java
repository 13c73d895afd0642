package com.obretra.yesstevemodel;

/**
 * Huffman decoding table construction state.
 *
 * <p>Stores intermediate data during Huffman code table construction.</p>
 */
class HuffmanTableState {
    /**
     * Huffman table array.
     *
     * <p>Stores Huffman decoding table data, with a maximum of 320 entries.</p>
     */
    final int[] table = new int[320];

    /**
     * Huffman code length counter array.
     *
     * <p>Counts the number of Huffman codes for each bit length.</p>
     */
    final short[] counts = new short[16];

    /**
     * Huffman code offset array.
     *
     * <p>Stores the offset position of Huffman codes for each bit length.</p>
     */
    final int[] offsets = new int[16];

    /**
     * Current table index.
     */
    int tableIndex = 0;

    /**
     * Bit count.
     */
    int bitCount = 0;

    /**
     * Bit buffer.
     */
    int bitBuffer = 0;

    /**
     * Reset state.
     *
     * <p>Reset all arrays to zero and reset index to 0.</p>
     */
    void reset() {
        // All three arrays are cleared over their full declared lengths (320, 16, 16), so a table
        // left over from an earlier build cannot leak into the next one.
        ArrayHelper.fillIntPrefix(table, 0, 320);
        ArrayHelper.fillShortPrefix(counts, (short) 0, 16);
        ArrayHelper.fillIntPrefix(offsets, 0, 16);
        // The index and the bit state go back to zero together, so the next build starts from an
        // empty buffer.
        tableIndex = 0;
        bitCount = 0;
        bitBuffer = 0;
    }
}
