/*
 * Chooses a mode for one frame by comparing measurements held as value-and-exponent pairs in
 * IntHolders. BitDecoder.decode first measures pcmB, and that result becomes the baseline with
 * mode 4. Only with gain on, not muted and bitDepth 4 is a second region of pcmB measured and
 * folded into the baseline. After that, modes 3 down to 0 are each transformed, mixed and
 * measured, and a smaller result replaces the best and sets the mode. pcmA ends with the outer
 * data when a mode is chosen and innerData otherwise.
 */
package com.obretra.yesstevemodel;

class PredictiveDecoder {

   static void decodeFrame(AudioSample context, short[] pcmA, short[] pcmB, int blockSize) {
      int[] innerData = new int[16];
      IntHolder bits = new IntHolder(0);
      IntHolder shift = new IntHolder(0);
      IntHolder bitsA = new IntHolder(0);
      IntHolder shiftA = new IntHolder(0);
      IntHolder bitsCombined = new IntHolder(0);
      IntHolder shiftCombined = new IntHolder(0);
      int[] outer = new int[16];
      short[] mixed = new short[16];
      short[] temp = new short[16];
      // overlapLength spaces the regions: the outer pass starts at 2 * overlapLength in pcmB, and
      // the second BitWriter pass starts at length + overlapLength in extraOuter.
      int overlapLength = context.start + context.length;
      // Mode 4 means no trial mode has beaten the baseline yet.
      context.state.mode = 4;
      BitDecoder.decode(bitsCombined, shiftCombined, innerData, pcmB, 0, blockSize, overlapLength, context.bitDepth, context.length);
      int bestBitsCombined = bitsCombined.value;
      int bestShiftCombined = shiftCombined.value;
      if (context.hasGain != 0 && context.muted == 0) {
         if (context.bitDepth == 4) {
            BitDecoder.decode(bitsCombined, shiftCombined, outer, pcmB, 2 * overlapLength, blockSize, overlapLength, 2, context.length);
            int outerBits = bitsCombined.value;
            int outerShift = shiftCombined.value;
            // Exponents are aligned before subtracting: with shiftDelta 3, outerBits goes through
            // shiftRight by 3 first, and a delta of 32 or more skips the subtraction.
            int shiftDelta = outerShift - bestShiftCombined;
            if (shiftDelta >= 0) {
               if (shiftDelta < 32) {
                  bestBitsCombined -= FixedPointMath.shiftRight(outerBits, shiftDelta);
               }
            } else {
               // Otherwise the best value is realigned to the outer exponent, which requires the
               // gap to stay under 32.
               FixedPointMath.check(shiftDelta > -32);
               bestBitsCombined = FixedPointMath.shiftRight(bestBitsCombined, -shiftDelta) - outerBits;
               bestShiftCombined = outerShift;
            }
            ArrayCopier.copy(pcmA, outer, context.length);
            short[] extraOuter = new short[2 * overlapLength];
            // Try each mode and keep the one with the smallest combined result
            for (int mode = 3; mode >= 0; mode--) {
               FixedPointMath.transform(temp, context.weights, pcmA, mode, context.length);
               ArrayCopier.scale(mixed, temp, context.length);
               SampleCodec.mix(extraOuter, 0, pcmB, 0, mixed, 0, 2 * overlapLength, context.length);
               BitWriter.write(bits, bitsA, extraOuter, context.length, overlapLength - context.length);
               BitWriter.write(shift, shiftA, extraOuter, context.length + overlapLength, overlapLength - context.length);
               // The half with the smaller exponent is shifted right by the difference so both can
               // be added; bitsA 5 and shiftA 2 shift shift.value right by 3 and give
               // candidateShift -5.
               int candidateShiftDelta = bitsA.value - shiftA.value;
               int candidateShift;
               if (candidateShiftDelta >= 0) {
                  shift.value = FixedPointMath.shiftRight(shift.value, candidateShiftDelta);
                  candidateShift = 0 - bitsA.value;
               } else {
                  bits.value = FixedPointMath.shiftRight(bits.value, 0 - candidateShiftDelta);
                  candidateShift = 0 - shiftA.value;
               }
               int combinedBits = FixedPointMath.add(bits.value, shift.value);
               int candidateCombinedShiftDelta = candidateShift - bestShiftCombined;
               boolean shouldUpdate;
               if (candidateCombinedShiftDelta >= 0) {
                  shouldUpdate = FixedPointMath.shiftRight(combinedBits, candidateCombinedShiftDelta) < bestBitsCombined;
               } else {
                  // A candidate whose exponent lies 32 or more below the best's never replaces it.
                  shouldUpdate = -candidateCombinedShiftDelta < 32 && combinedBits < FixedPointMath.shiftRight(bestBitsCombined, -candidateCombinedShiftDelta);
               }
               // Strict comparison keeps the first mode found on ties, so higher modes win ties.
               if (shouldUpdate) {
                  bestBitsCombined = combinedBits;
                  bestShiftCombined = candidateShift;
                  context.state.mode = (byte) mode;
               }
            }
         }
      }
      if (context.state.mode == 4) {
         // This overwrites the outer copy made for the trials with the baseline innerData.
         ArrayCopier.copy(pcmA, innerData, context.length);
      }
      // Asserts that a mode other than 4 is only possible on the gain path with bitDepth 4.
      FixedPointMath.check(context.state.mode != 4 ? context.hasGain != 0 && context.muted == 0 && context.bitDepth == 4 : true);
   }
}
