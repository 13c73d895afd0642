/*
 * Synthesizes one frame of samples and adds them into an output array, keeping its running state
 * in ctx.huffmanState across calls. decodeFrame first resets that state through initState whenever
 * ctx.bitBufferSeed changes. When neither compressed nor delta is set, it moves counts toward
 * ctx.targets, pushes the loudest group's excitation into hs.table and smooths tableIndex. When
 * compressed is set, runFilter builds excitation from hs.table using the state in bitCount, and a
 * recursive filter of order 10 or 16 shapes it before it is added into out. hs.offsets carries the
 * filter's last 16 samples from one frame to the next.
 */
package com.obretra.yesstevemodel;

class CodecCore {
    /**
     * Writes count values starting at out[outOff]. Each index is taken from the top bits of a
     * running state, so the mask must never exceed count: count 40 gives 255, 127, 63, then stops
     * at 31.
     */
    static void runFilter(int[] out, int outOff, int[] table, int shift, int count, IntHolder state) {
        int mask;
        int value;
        int i;
        // halve the mask until it no longer exceeds count
        for (mask = 255; mask > count; mask = FixedPointMath.shiftRight(mask, 1)) {
        }
        value = state.value;
        for (i = outOff; i < outOff + count; i++) {
            value = FixedPointMath.nextState(value);
            int index = FixedPointMath.shiftRight(value, 24) & mask;
            FixedPointMath.check(index >= 0);
            FixedPointMath.check(index <= 255);
            out[i] = (short) FixedPointMath.narrow(FixedPointMath.multiply(table[index], shift >> 4));
        }
        // The advanced state goes back through the holder, so the next frame continues from it.
        state.value = value;
    }

    /**
     * Spaces counts evenly across 0..32767 in count + 1 steps, so each entry is k + 1 times the
     * step.
     */
    static void initState(DecodeContext ctx) {
        int scale = FixedPointMath.divide(32767, (short) (ctx.count + 1));
        int acc = 0;
        for (int k = 0; k < ctx.count; k++) {
            acc += scale;
            ctx.huffmanState.counts[k] = (short) acc;
        }
        ctx.huffmanState.tableIndex = 0;
        ctx.huffmanState.bitCount = 3176576;
    }

    static void decodeFrame(DecodeContext ctx, DecoderState2 state, short[] out, int outOff, int length) {
        short[] history = new short[ctx.count];
        HuffmanTableState hs = ctx.huffmanState;
        // The seed is stored after the reset, so a reset happens only when the seed changes.
        if (ctx.bitBufferSeed != hs.bitBuffer) {
            initState(ctx);
            hs.bitBuffer = ctx.bitBufferSeed;
        }
        if (ctx.compressed == 0 && ctx.delta == 0) {
            for (int k = 0; k < ctx.count; k++) {
                hs.counts[k] += (short) FixedPointMath.applyRate(ctx.targets[k] - hs.counts[k], 16348);
            }
            // If no intsB value is above 0, or several tie, the earliest group (index 0) is kept.
            int best = 0;
            int bestIdx = 0;
            for (int k = 0; k < ctx.groups; k++) {
                if (state.intsB[k] > best) {
                    best = state.intsB[k];
                    bestIdx = k;
                }
            }
            // Older entries move along by one stride, so that slot 0 can take the chosen group's
            // excitation.
            ArrayHelper.copyInts(hs.table, 0, ctx.stride, (ctx.groups - 1) * ctx.stride);
            System.arraycopy(ctx.excitation, bestIdx * ctx.stride, hs.table, 0, ctx.stride);
            for (int k = 0; k < ctx.groups; k++) {
                hs.tableIndex += FixedPointMath.applyRate(state.intsB[k] - hs.tableIndex, 4634);
            }
        }
        if (ctx.compressed != 0) {
            int[] buf = new int[length + 16];
            int product = FixedPointMath.multiply(ctx.limits.low, ctx.limits.bounds[1]);
            int idx;
            // Picks the multiply form by magnitude; large values go through multiplyWide and a
            // final shift of 16 instead of 8.
            if (product < 2097152 && hs.tableIndex <= 8388608) {
                int sq = FixedPointMath.multiply(product, product);
                idx = FixedPointMath.scaleRight(FixedPointMath.round(FixedPointMath.mulShift(FixedPointMath.multiply(hs.tableIndex, hs.tableIndex), sq, 5)), 8);
            } else {
                int wide = FixedPointMath.multiplyWide(product, product);
                idx = FixedPointMath.scaleRight(FixedPointMath.round(FixedPointMath.mulShift(FixedPointMath.multiplyWide(hs.tableIndex, hs.tableIndex), wide, 5)), 16);
            }
            IntHolder holder = new IntHolder(hs.bitCount);
            runFilter(buf, 16, hs.table, idx, length, holder);
            hs.bitCount = holder.value;
            ArrayCopier.copyCounts(history, hs.counts, ctx.count);
            // The previous frame's tail fills buf[0..15], so buf[k - 16] is valid from the first
            // sample.
            System.arraycopy(hs.offsets, 0, buf, 0, 16);
            for (int j = 0; j < length; j++) {
                int k = 16 + j;
                // history holds only count coefficients, and the sum below reads exactly 10 or 16
                // of them.
                FixedPointMath.check(ctx.count == 10 || ctx.count == 16);
                int sum = FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.shiftRight(ctx.count, 1), buf[k - 1], history[0]), buf[k - 2], history[1]), buf[k - 3], history[2]), buf[k - 4], history[3]), buf[k - 5], history[4]), buf[k - 6], history[5]), buf[k - 7], history[6]), buf[k - 8], history[7]), buf[k - 9], history[8]), buf[k - 10], history[9]);
                if (ctx.count == 16) {
                    sum = FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(FixedPointMath.mulAdd(sum, buf[k - 11], history[10]), buf[k - 12], history[11]), buf[k - 13], history[12]), buf[k - 14], history[13]), buf[k - 15], history[14]), buf[k - 16], history[15]);
                }
                // The result is written back into buf[k], so later samples read filtered values
                // and the filter is recursive.
                buf[k] = FixedPointMath.mixShift(buf[k], sum, 4);
                // The value is added to out rather than replacing it.
                out[outOff + j] = FixedPointMath.add(out[outOff + j], (short) FixedPointMath.shiftRightBy(buf[k], 10));
            }
            // keep the last 16 filter samples for the next frame
            System.arraycopy(buf, length, hs.offsets, 0, 16);
        } else {
            // Zeroes the first count tail entries, so a later compressed frame starts its filter
            // from zero.
            ArrayHelper.fillIntPrefix(hs.offsets, 0, ctx.count);
        }
    }
}
