/*
 * Rescales one sample's buffer in place with GaloisMath integer steps, encodes it, and then sets
 * the frame flag and frame size. The encoder runs through a BitCursor seeded with the sample's
 * encoder state, and the cursor's end value becomes the new state. Successive calls on one sample
 * therefore chain in call order.
 */
package com.obretra.yesstevemodel;

class AudioSampleProcessor {
    // Rescales the buffer values by the computed gain, encodes them and derives the frame size.
    static void processSamples(AudioSample audioSample, CipherParams cipherParams, int i) {
        int high16;
        EncoderState encoderState = audioSample.state;
        if (audioSample.header.channelCount == 2) {
            // Runs only for two-channel headers: each entry is passed to mulShift as both
            // operands, with one shared term, the negated magnitude of offset - 1536 after a left
            // shift by 4.
            int magnitude = 0 - IntMath.magnitude(GaloisMath.shiftLeft(cipherParams.offset - 1536, 4));
            for (int i2 = 0; i2 < audioSample.count; i2++) {
                cipherParams.buffer[i2] = GaloisMath.mulShift(cipherParams.buffer[i2], cipherParams.buffer[i2], magnitude);
            }
        }
        // One exponent, computed from bits and gainA, is shared by every entry in the loop below.
        int i3 = GaloisMath.low16(GaloisMath.toLinear(GaloisMath.multiply(8894 - audioSample.bits, 21627)), audioSample.gainA);
        for (int i4 = 0; i4 < audioSample.count; i4++) {
            int shiftRightSigned = GaloisMath.shiftRightSigned(cipherParams.gains[i4], i3);
            if (cipherParams.shifts[i4] > 0) {
                high16 = GaloisMath.shiftLeft(shiftRightSigned, cipherParams.shifts[i4]);
            } else if (shiftRightSigned >= GaloisMath.addSaturated(Integer.MAX_VALUE, -cipherParams.shifts[i4])) {
                high16 = Integer.MAX_VALUE;
            } else {
                high16 = GaloisMath.shiftRight(shiftRightSigned, -cipherParams.shifts[i4]);
            }
            int i5 = cipherParams.buffer[i4];
            int multiplyHigh = GaloisMath.multiplyHigh(high16, GaloisMath.square(i5, i5));
            // Below 32767 the entry is recomputed from the upper bits of high16 and clamped to
            // 8388607. Otherwise the product itself is clamped to 32767, and the two branches pass
            // 8 and 16 to scaleByPow2.
            if (multiplyHigh < 32767) {
                int mulShiftRound = GaloisMath.mulShiftRound(GaloisMath.shiftRight(high16, 16), i5, i5);
                GaloisMath.require(mulShiftRound > 0);
                cipherParams.buffer[i4] = GaloisMath.scaleByPow2(GaloisMath.min(GaloisMath.abs(mulShiftRound), 8388607), 8);
            } else {
                cipherParams.buffer[i4] = GaloisMath.scaleByPow2(GaloisMath.min(GaloisMath.abs(multiplyHigh), 32767), 16);
            }
        }
        // output is copied before encoding, so it holds the rescaled values as they stand at this
        // point.
        System.arraycopy(cipherParams.buffer, 0, cipherParams.output, 0, audioSample.count);
        cipherParams.lastState = encoderState.value;
        BitCursor bitCursor = new BitCursor(encoderState.value);
        BitCoder.encode(audioSample.header.codec, cipherParams.buffer, bitCursor, i == 2 ? 1 : 0, audioSample.count);
        encoderState.value = bitCursor.value;
        if (audioSample.header.channelCount == 2) {
            // Mono headers keep their old frameFlag. Example: offset 100 and bias 30 give 100 + 38
            // = 138, which is over 128, so the flag becomes 0.
            if (cipherParams.offset + GaloisMath.addSaturated(audioSample.bias, 8) > 128) {
                audioSample.header.frameFlag = 0;
            } else {
                audioSample.header.frameFlag = 1;
            }
        }
        short s = BitWidths.table[audioSample.header.channelCount >> 1][audioSample.header.frameFlag];
        cipherParams.frameSize = 1229 + GaloisMath.multiplyRaw(-50, audioSample.factor) + GaloisMath.multiply(-52428, audioSample.gainB) + GaloisMath.multiply(-409, cipherParams.noise) + GaloisMath.multiply(-818, cipherParams.filter) + GaloisMath.multiply(52429, s);
        GaloisMath.require(cipherParams.frameSize > 0);
        GaloisMath.require(cipherParams.frameSize < 2048);
    }
}
