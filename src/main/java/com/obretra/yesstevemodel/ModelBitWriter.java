/*
 * Writes one codec state from the animation data into a bit stream, field by field. Each value is
 * range-checked with GaloisMath.check before writeBits stores it, using a width table from
 * BitWidths or the animData layout. mode decides how the first header byte is coded and whether
 * vadFlag is written, and stereoFlag 2 adds an offset, frame, band and tail section.
 * animData.lastOffset and lastStereoFlag carry over between calls, so delta coding depends on
 * calls coming in stream order.
 */
package com.obretra.yesstevemodel;

class ModelBitWriter {
    static void writeModel(AnimationData animData, BitReader bits, int index, int useIndex, int mode) {
        short[] unpackedOffsets = new short[16];
        short[] unpackedValues = new short[16];

        // A nonzero useIndex takes the state from codecStates[index]; otherwise the shared default
        // state is written.
        CodecState codecState;
        if (useIndex != 0) {
            codecState = animData.codecStates[index];
        } else {
            codecState = animData.defaultCodec;
        }

        // stereoFlag and lostFlag form one code below 6; for example, 2 and 1 give 5, written as 3
        // with the high table. Codes 0 and 1 use the low table and are allowed only when useIndex
        // is 0.
        int combined = codecState.stereoFlag * 2 + codecState.lostFlag;
        GaloisMath.check(combined >= 0 && combined < 6);

        GaloisMath.check(useIndex == 0 || combined >= 2);

        if (useIndex != 0 || combined >= 2) {
            bits.writeBits(combined - 2, BitWidths.codeBitsHigh, 8);
        } else {
            bits.writeBits(combined, BitWidths.codeBitsLow, 8);
        }

        if (mode == 2) {
            GaloisMath.check(codecState.headerBytes[0] >= 0 && codecState.headerBytes[0] < 41);
            bits.writeBits(codecState.headerBytes[0], BitWidths.indexBits, 8);
        } else {
            // Outside mode 2, the first header byte (below 64) is split into its upper and lower
            // three bits, so 45 becomes 5 and 5.
            int byte0 = codecState.headerBytes[0];
            GaloisMath.check(byte0 >= 0 && byte0 < 64);

            int packed = byte0 >> 3;

            bits.writeBits(packed, BitWidths.tailBitWidths[codecState.stereoFlag], 8);
            bits.writeBits(byte0 & 0x7, BitWidths.lowBits, 8);
        }

        for (int i = 1; i < animData.channels; i++) {
            GaloisMath.check(codecState.headerBytes[i] >= 0 && codecState.headerBytes[i] < 41);
            bits.writeBits(codecState.headerBytes[i], BitWidths.indexBits, 8);
        }

        int highMask = (codecState.stereoFlag >> 1) * animData.layout.unitSize;
        bits.writeBits(codecState.dataBytes[0], animData.layout.sampleBits, highMask, 8);

        // The per-channel offsets unpacked from dataBytes[0] are passed to each delta write below.
        CodebookUnpacker.unpack(unpackedOffsets, unpackedValues, animData.layout, codecState.dataBytes[0]);

        GaloisMath.check(animData.layout.channelCount == animData.expectedCount);

        for (int i = 0; i < animData.layout.channelCount; i++) {
            // A small channel value is shifted by 4 into 1..7. Otherwise a marker 8 (positive) or
            // 0 (negative) precedes its magnitude minus 4, so 6 writes 8 then 2, and -5 writes 0
            // then 1.
            if (codecState.dataBytes[i + 1] >= 4) {
                bits.writeBits(8, animData.layout.flagBits, unpackedOffsets[i], 8);
                bits.writeBits(codecState.dataBytes[i + 1] - 4, BitWidths.deltaBits, 8);
            } else if (codecState.dataBytes[i + 1] <= -4) {
                bits.writeBits(0, animData.layout.flagBits, unpackedOffsets[i], 8);
                bits.writeBits(-codecState.dataBytes[i + 1] - 4, BitWidths.deltaBits, 8);
            } else {
                bits.writeBits(codecState.dataBytes[i + 1] + 4, animData.layout.flagBits, unpackedOffsets[i], 8);
            }
        }

        if (animData.channels == 4) {
            GaloisMath.check(codecState.fecFlag >= 0 && codecState.fecFlag < 5);
            bits.writeBits(codecState.fecFlag, BitWidths.pairBits, 8);
        }

        if (codecState.stereoFlag == 2) {
            boolean needsOffsetBits = true;

            // Only in mode 2, after a previous stereoFlag 2, is the offset coded against
            // lastOffset: a delta of -8..11 becomes code 1..20 (100 after 95 gives 14), and code 0
            // means the full offset follows.
            if (mode == 2 && animData.lastStereoFlag == 2) {
                int lastOffsetDelta = codecState.offset - animData.lastOffset;
                int deltaCode;
                // Small deltas are coded relative to the previous offset
                if (lastOffsetDelta >= -8 && lastOffsetDelta <= 11) {
                    deltaCode = lastOffsetDelta + 9;
                    needsOffsetBits = false;
                } else {
                    deltaCode = 0;
                }

                GaloisMath.check(deltaCode >= 0 && deltaCode < 21);
                bits.writeBits(deltaCode, BitWidths.shapeBits, 8);
            }

            if (needsOffsetBits) {
                // The full offset is split against half of bitWidth into a run below 32 and a
                // remainder below that half.
                int offsetRun = GaloisMath.divide(codecState.offset, animData.bitWidth >> 1);
                int offsetTail = codecState.offset - GaloisMath.multiply(offsetRun,
                        animData.bitWidth >> 1);

                GaloisMath.check(offsetTail < animData.bitWidth / 2);
                GaloisMath.check(offsetRun < 32);

                bits.writeBits(offsetRun, BitWidths.runBits, 8);
                bits.writeBits(offsetTail, animData.offsetWidth, 8);
            }

            animData.lastOffset = codecState.offset;

            GaloisMath.check(codecState.frameFlag >= 0);

            // The allowed frameFlag range depends on bitWidth and channel count; any other
            // combination, such as 3 channels, fails the check.
            boolean validFrameFlag =
                    (codecState.frameFlag < 34 && animData.bitWidth > 8 && animData.channels == 4)
                            || (codecState.frameFlag < 11 && animData.bitWidth == 8 && animData.channels == 4)
                            || (codecState.frameFlag < 12 && animData.bitWidth > 8 && animData.channels == 2)
                            || (codecState.frameFlag < 3 && animData.bitWidth == 8 && animData.channels == 2);

            GaloisMath.check(validFrameFlag);

            bits.writeBits(codecState.frameFlag, animData.frameBits, 8);
            GaloisMath.check(codecState.bandFlag >= 0 && codecState.bandFlag < 3);

            bits.writeBits(codecState.bandFlag, BitWidths.flagWidth, 8);

            // Each tail byte must be below 8, 16 or 32 for bandFlag 0, 1 or 2.
            for (int i = 0; i < animData.channels; i++) {
                GaloisMath.check(codecState.tailBytes[i] >= 0
                        && codecState.tailBytes[i] < (8 << codecState.bandFlag));

                bits.writeBits(codecState.tailBytes[i],
                        BitWidths.sampleBitWidths[codecState.bandFlag], 8);
            }

            // In modes other than 0, vadFlag is not written and must be 0.
            if (mode == 0) {
                GaloisMath.check(codecState.vadFlag >= 0 && codecState.vadFlag < 3);
                bits.writeBits(codecState.vadFlag, BitWidths.vadBits, 8);
            }

            GaloisMath.check(!(mode != 0 && codecState.vadFlag != 0));
        }

        animData.lastStereoFlag = codecState.stereoFlag;

        GaloisMath.check(codecState.dtxFlag >= 0 && codecState.dtxFlag < 4);
        bits.writeBits(codecState.dtxFlag, BitWidths.channelBits, 8);
    }
}
