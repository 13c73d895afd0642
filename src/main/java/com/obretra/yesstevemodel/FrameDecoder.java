/*
 * Decodes a frame header one field at a time. The bit-width table for each read is chosen from
 * values already decoded, from flags and from bitDepth. The context carries previousSampleRate and
 * lastPosition from one call to the next. A frame read with flags 2 may code its position relative
 * to the earlier frame, so frames must go through one context in stream order.
 */
package com.obretra.yesstevemodel;

/**
 * Reads one frame's header fields from a bit reader.
 */
class FrameDecoder {
    static void decodeFrame(DecodeContext context, BitReader reader, int header, int flags, int bitDepth) {
        short[] codes = new short[context.length];
        short[] scratch = new short[context.length];
        int rate;

        if (flags == 0 && context.blockModes[header] == 0) {
            rate = reader.read(BitWidths.firstBits, 8);
        } else {
            // Later frames, and frames whose block mode is set, use the second table shifted up by
            // 2.
            rate = reader.read(BitWidths.secondBits, 8) + 2;
        }

        context.header.sampleRate = (byte) GaloisMath.shift(rate, 1);
        // Channels comes from the low bit of rate alone, apart from the sampleRate taken from it
        // above.
        context.header.channels = (byte) (rate & 0x01);

        // Decode baseline/scale values depending on bit depth
        if (bitDepth == 2) {
            context.header.levels[0] = (byte) reader.read(BitWidths.levelBits, 8);
        } else {
            context.header.levels[0] = (byte) GaloisMath.scale(reader.read(BitWidths.channelBits[context.header.sampleRate], 8), 3);
            context.header.levels[0] += (byte) reader.read(BitWidths.offsetBits, 8);
        }

        // Decode subsequent levels
        for (int i = 1; i < context.order; i++) {
            context.header.levels[i] = (byte) reader.read(BitWidths.levelBits, 8);
        }

        // Prepare first coefficient and compute transform codes
        context.header.coefficients[0] = (byte) reader.read(context.symbols.base, ((context.header.sampleRate >> 1) * context.symbols.multiplier), 8);
        ArrayCopier.transform(codes, scratch, context.symbols, context.header.coefficients[0]);

        // The codes array is sized to context.length, and the loop below indexes it up to
        // symbols.count.
        GaloisMath.require(context.symbols.count == context.length);
        for (int i = 0; i < context.symbols.count; i++) {
            int symbol = reader.read(context.symbols.model, codes[i], 8);
            // Symbols 0 and 8 are escapes that an extra read pushes outward. The stored value is
            // centred by subtracting 4, so symbol 3 becomes -1. It goes to index i + 1 because
            // index 0 holds the first coefficient.
            if (symbol == 0) {
                symbol -= reader.read(BitWidths.adjustBits, 8);
            } else if (symbol == 8) {
                symbol += reader.read(BitWidths.adjustBits, 8);
            }
            context.header.coefficients[i + 1] = (byte) (symbol - 4);
        }

        if (context.order == 4) {
            context.header.totalSize = (byte) reader.read(BitWidths.totalBits, 8);
        } else {
            context.header.totalSize = 4;
        }

        // Decode position/order/residuals/flags
        if (context.header.sampleRate == 2) {
            boolean isPosValue = true;

            // Position is a delta only if the previous frame also had sample rate 2. A marker of
            // 12 after lastPosition 100 gives 103, while a marker of 0 falls back to the absolute
            // read.
            if (flags == 2 && context.previousSampleRate == 2) {
                short temp = (short) reader.read(BitWidths.markerBits, 8);
                if (temp > 0) {
                    context.header.position = (short) (context.lastPosition + (temp - 9));
                    isPosValue = false;
                }
            }

            if (isPosValue) {
                context.header.position = (short) (reader.read(BitWidths.positionBits, 8) * GaloisMath.shift(context.scaleBits, 1));
                context.header.position += (short) reader.read(context.offsetModel, 8);
            }

            // Saved so the next frame can code its position as a delta.
            context.lastPosition = context.header.position;

            context.header.frameCount = (byte) reader.read(context.frameCountModel, 8);
            context.header.order = (byte) reader.read(BitWidths.orderBits, 8);

            for (int i = 0; i < context.order; i++) {
                context.header.residuals[i] = (byte) reader.read(BitWidths.orderTable[context.header.order], 8);
            }

            if (flags == 0) {
                context.header.flags = (byte) reader.read(BitWidths.flagBits, 8);
            } else {
                context.header.flags = 0;
            }
        }

        // Recorded after every frame, whatever its rate, for the next call's delta check.
        context.previousSampleRate = context.header.sampleRate;
        context.header.gain = (byte) reader.read(BitWidths.gainBits, 8);
    }
}
