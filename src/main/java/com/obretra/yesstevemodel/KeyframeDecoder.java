/*
 * Decodes one keyframe into the shared DecoderState2 buffers. It fills shortTable[1] with the
 * current values and shortTable[0] with either a blend or a copy. It then stores the current
 * values in ctx.previous, so calls must run in keyframe order, and fills intsA and shortBuffer
 * according to header.mode.
 */
package com.obretra.yesstevemodel;

class KeyframeDecoder {

    static void decodeKeyframe(DecodeContext ctx, DecoderState2 state, int type) {
        short[] currentValues = new short[ctx.count];
        short[] delta = new short[ctx.count];

        KeyHolderB bHolder = new KeyHolderB(ctx.state);
        BitCoder.decode(state.intsB, ctx.header.input, bHolder, type == 2 ? 1 : 0, ctx.length);
        ctx.state = bHolder.value;

        ArrayCopier.decode(currentValues, ctx.header.shorts, ctx.sourceCount);
        ArrayCopier.copy(state.shortTable[1], currentValues, ctx.count);
        // Setting shift to 4 selects the plain-copy branch, and the change persists in ctx.header.
        if (ctx.flag == 1) {
            ctx.header.shift = 4;
        }
        // below 4 the first table is built from values blended between the previous and current ones
        if (ctx.header.shift < 4) {
            for (int i = 0; i < ctx.count; i++) {
                // Each value is previous plus the reduced, shift-scaled difference, cast so it
                // wraps to 16 bits.
                short stored = (short) (ctx.previous[i] + GaloisMath.reduce(
                    GaloisMath.multiply(ctx.header.shift, currentValues[i] - ctx.previous[i]), 2));
                delta[i] = stored;
            }
            ArrayCopier.copy(state.shortTable[0], delta, ctx.count);
        } else {
            System.arraycopy(state.shortTable[1], 0, state.shortTable[0], 0, ctx.count);
        }

        // This runs after the blend, which still needs the old values, and makes this keyframe the
        // base for the next call.
        System.arraycopy(currentValues, 0, ctx.previous, 0, ctx.count);

        // The transform comes after ctx.previous is saved, so the saved values stay untransformed.
        if (ctx.scramble != 0) {
            ArrayTransformer.transformShorts(state.shortTable[0], ctx.count, 63570);
            ArrayTransformer.transformShorts(state.shortTable[1], ctx.count, 63570);
        }

        if (ctx.header.mode == 2) {
            DistanceTable.fillDistances(ctx.header.key, ctx.header.start, state.intsA, ctx.distanceCount, ctx.length);
            byte[][] table = BitWidths.tables[ctx.header.byteLength];
            for (int i = 0; i < ctx.length; i++) {
                byte code = ctx.header.bytes[i];

                // Byte i expands to shortBuffer entries 5i to 5i+4, so that buffer needs at least
                // 5 * length entries.
                for (int j = 0; j < 5; j++) {
                    state.shortBuffer[i * 5 + j] = (short) GaloisMath.rotate(table[code][j], 7);
                }
            }
            byte last = ctx.header.tail;
            state.position = BitWidths.offsets[last];
        } else {
            ArrayHelper.fillIntPrefix(state.intsA, 0, ctx.length);
            ArrayHelper.fillShortPrefix(state.shortBuffer, (short) 0, 5 * ctx.length);
            ctx.header.byteLength = 0;
            state.position = 0;
        }
    }

}
