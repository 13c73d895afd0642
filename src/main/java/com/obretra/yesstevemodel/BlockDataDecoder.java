/*
 * Decodes one chunk of short samples from a bit stream in blocks of 16. It reads a per-block code,
 * turns code 17 into a count of extra bits, and fills each block through BlockTransform or with
 * zeros. It then appends the extra low bits to each sample and hands the combined codes to
 * ChunkDecoder.
 */
package com.obretra.yesstevemodel;

class BlockDataDecoder {

    static void decodeChunk(BitReader bitReader, short[] values, int i, int i2, int frameLength) {
        // Both arrays hold 20 entries, so blockCount may not exceed 20; a frameLength of 320 gives
        // exactly 20.
        int[] codes = new int[20];
        int[] expandedArray = new int[20];
        int bits = bitReader.read(DecoderTables.levelTables[i >> 1], 8);
        GaloisMath.check(true);
        int blockCount = frameLength >> 4;
        // With a frameLength of 120, blocks of 16 give 7, and 7 times 16 is below 120, so an eighth
        // block is added.
        if (blockCount * 16 < frameLength) {
            GaloisMath.check(frameLength == 120);
            blockCount++;
        }
        for (int i4 = 0; i4 < blockCount; i4++) {
            expandedArray[i4] = 0;
            codes[i4] = bitReader.read(DecoderTables.codeTables[bits], 8);
            // Each escape code 17 adds one extra bit to the block and reads again from table 9;
            // the tenth escape passes 1 instead of 0 to the read.
            while (codes[i4] == 17) {
                expandedArray[i4] = expandedArray[i4] + 1;
                codes[i4] = bitReader.read(DecoderTables.codeTables[9], expandedArray[i4] == 10 ? 1 : 0, 8);
            }
        }
        for (int i5 = 0; i5 < blockCount; i5++) {
            if (codes[i5] > 0) {
                BlockTransform.decodeShortBlock(values, GaloisMath.multiply(i5, 16), bitReader, codes[i5]);
            } else {
                ArrayHelper.fillShortRange(values, (short) 0, GaloisMath.multiply(i5, 16), 16);
            }
        }
        // This pass must follow the fill above, because it reads back the block values it extends.
        for (int i6 = 0; i6 < blockCount; i6++) {
            if (expandedArray[i6] > 0) {
                int extraBits = expandedArray[i6];
                int blockStart = GaloisMath.multiply(i6, 16);
                for (int i8 = 0; i8 < 16; i8++) {
                    int sample = values[blockStart + i8];
                    for (int i10 = 0; i10 < extraBits; i10++) {
                        // Each pass shifts the sample once with GaloisMath.shiftLeft and adds one
                        // value read from the stream.
                        sample = GaloisMath.shiftLeft(sample, 1) + bitReader.read(DecoderTables.valueTable, 8);
                    }
                    values[blockStart + i8] = (short) sample;
                }
                // The extra-bit count is packed above bit 5, so a code of 3 with 2 extra bits
                // becomes 3 | 64 = 67 for ChunkDecoder.
                codes[i6] = codes[i6] | (extraBits << 5);
            }
        }
        ChunkDecoder.decode(bitReader, values, frameLength, i, i2, codes);
    }
}
