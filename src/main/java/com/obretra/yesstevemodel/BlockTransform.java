/*
 * Splits a 16-value block into a binary tree of pair sums and walks that tree in one fixed
 * depth-first order. Each node is paired with its parent's total and a code table chosen by depth
 * (TOP, UPPER, MID, LEAF). decodeBlock builds the sums from the input and passes each left child
 * to the reader. decodeShortBlock starts from a known total and rebuilds every node as a left
 * child read from the stream plus the parent minus that left child. Both call sequences must keep
 * the same order, or values would be matched with the wrong parents.
 */
package com.obretra.yesstevemodel;

class BlockTransform {
    /**
     * Pairs start at offset, so output[i] is input[offset+2i] + input[offset+2i+1]; with count 8
     * it reads 16 values, for example elements 16..31 when offset is 16.
     */
    static void sumPairsOffset(int[] output, int[] input, int offset, int count) {
        for (int index = 0; index < count; index++) {
            // calculate sum of pairs with offset
            output[index] = (input[offset + (index * 2)]) + (input[offset + (index * 2) + 1]);
        }
    }

    /**
     * Works like sumPairsOffset with offset zero; it folds one tree level into the next, halving
     * the count each time.
     */
    static void sumAdjacentPairs(int[] output, int[] input, int count) {
        for (int index = 0; index < count; index++) {
            output[index] = (input[index * 2]) + (input[(index * 2) + 1]);
        }
    }

    /**
     * A zero parent sum makes no reader call, which matches decodeSide writing zeros without
     * touching the stream in that case.
     */
    static void encodeSide(BitReader bitReader, int nodeIndex, int side, short[] codeTable) {
        if (side > 0) {
            bitReader.readInto(nodeIndex, codeTable, CodeTables.SIDE_TABLE[side], 8);
        }
    }

    /**
     * Reads the left child of a node whose sum is side and stores it at knownIndex, then derives
     * the right child as side minus left: with side 5 and a decoded 2, the pair becomes 2 and 3.
     * SIDE_TABLE is indexed by the parent sum, so side must lie within its bounds.
     */
    static void decodeSide(short[] knownValues, int knownIndex, short[] remainingEntries, int remainingIndex, BitReader bitReader, int side, short[] codeTable) {
        if (side > 0) {
            knownValues[knownIndex] = (short) bitReader.decodeValue(codeTable, CodeTables.SIDE_TABLE[side], 8);
            short val = (short) side;
            remainingEntries[remainingIndex] = (short) (val - knownValues[knownIndex]);
        } else {
            knownValues[knownIndex] = 0;
            remainingEntries[remainingIndex] = 0;
        }
    }

    /**
     * Right children are never passed on, because each one equals its parent minus its left
     * sibling, and decodeShortBlock recomputes it that way.
     */
    static void decodeBlock(BitReader bitReader, int[] blockData, int blockOffset) {
        int[] sumsLevel1 = new int[8];
        int[] sumsLevel2 = new int[4];
        int[] sumsLevel3 = new int[2];
        int[] sumsLevel4 = new int[1];

        GaloisMath.setEnabled(true);
        // Builds 8 pair sums of the 16 inputs, then 4, then 2, and finally the block total in
        // sumsLevel4[0].
        sumPairsOffset(sumsLevel1, blockData, blockOffset, 8);
        sumAdjacentPairs(sumsLevel2, sumsLevel1, 4);
        sumAdjacentPairs(sumsLevel3, sumsLevel2, 2);
        sumAdjacentPairs(sumsLevel4, sumsLevel3, 1);

        // Encode top levels
        encodeSide(bitReader, sumsLevel3[0], sumsLevel4[0], CodeTables.TOP_TABLE);
        encodeSide(bitReader, sumsLevel2[0], sumsLevel3[0], CodeTables.UPPER_TABLE);
        encodeSide(bitReader, sumsLevel1[0], sumsLevel2[0], CodeTables.MID_TABLE);

        // Encode pairs
        encodeSide(bitReader, blockData[blockOffset], sumsLevel1[0], CodeTables.LEAF_TABLE);
        encodeSide(bitReader, blockData[blockOffset + 2], sumsLevel1[1], CodeTables.LEAF_TABLE);
        encodeSide(bitReader, sumsLevel1[2], sumsLevel2[1], CodeTables.MID_TABLE);
        encodeSide(bitReader, blockData[blockOffset + 4], sumsLevel1[2], CodeTables.LEAF_TABLE);
        encodeSide(bitReader, blockData[blockOffset + 6], sumsLevel1[3], CodeTables.LEAF_TABLE);
        encodeSide(bitReader, sumsLevel2[2], sumsLevel3[1], CodeTables.UPPER_TABLE);
        encodeSide(bitReader, sumsLevel1[4], sumsLevel2[2], CodeTables.MID_TABLE);
        encodeSide(bitReader, blockData[blockOffset + 8], sumsLevel1[4], CodeTables.LEAF_TABLE);
        encodeSide(bitReader, blockData[blockOffset + 10], sumsLevel1[5], CodeTables.LEAF_TABLE);
        encodeSide(bitReader, sumsLevel1[6], sumsLevel2[3], CodeTables.MID_TABLE);
        encodeSide(bitReader, blockData[blockOffset + 12], sumsLevel1[6], CodeTables.LEAF_TABLE);
        encodeSide(bitReader, blockData[blockOffset + 14], sumsLevel1[7], CodeTables.LEAF_TABLE);
    }

    /**
     * blockCount is the block total; the level arrays hold inner nodes, and only the leaves are
     * written to output[offset..offset+15].
     */
    static void decodeShortBlock(short[] output, int offset, BitReader stream, int blockCount) {
        short[] sumsLevel1 = new short[8];
        short[] sumsLevel2 = new short[4];
        short[] sumsLevel3 = new short[2];

        GaloisMath.setEnabled(true);
        // Index 0 of each level array receives the left child and index 1 the right, so
        // sumsLevel3[1] is already set when the UPPER step for the right half runs below.
        decodeSide(sumsLevel3, 0, sumsLevel3, 1, stream, blockCount, CodeTables.TOP_TABLE);
        decodeSide(sumsLevel2, 0, sumsLevel2, 1, stream, sumsLevel3[0], CodeTables.UPPER_TABLE);
        decodeSide(sumsLevel1, 0, sumsLevel1, 1, stream, sumsLevel2[0], CodeTables.MID_TABLE);

        decodeSide(output, offset, output, offset + 1, stream, sumsLevel1[0], CodeTables.LEAF_TABLE);
        decodeSide(output, offset + 2, output, offset + 3, stream, sumsLevel1[1], CodeTables.LEAF_TABLE);
        decodeSide(sumsLevel1, 2, sumsLevel1, 3, stream, sumsLevel2[1], CodeTables.MID_TABLE);
        decodeSide(output, offset + 4, output, offset + 5, stream, sumsLevel1[2], CodeTables.LEAF_TABLE);
        decodeSide(output, offset + 6, output, offset + 7, stream, sumsLevel1[3], CodeTables.LEAF_TABLE);

        decodeSide(sumsLevel2, 2, sumsLevel2, 3, stream, sumsLevel3[1], CodeTables.UPPER_TABLE);
        decodeSide(sumsLevel1, 4, sumsLevel1, 5, stream, sumsLevel2[2], CodeTables.MID_TABLE);
        decodeSide(output, offset + 8, output, offset + 9, stream, sumsLevel1[4], CodeTables.LEAF_TABLE);
        decodeSide(output, offset + 10, output, offset + 11, stream, sumsLevel1[5], CodeTables.LEAF_TABLE);
        decodeSide(sumsLevel1, 6, sumsLevel1, 7, stream, sumsLevel2[3], CodeTables.MID_TABLE);
        decodeSide(output, offset + 12, output, offset + 13, stream, sumsLevel1[6], CodeTables.LEAF_TABLE);
        decodeSide(output, offset + 14, output, offset + 15, stream, sumsLevel1[7], CodeTables.LEAF_TABLE);
    }
}
