/*
 * Fixed-point analysis of sample blocks built on the GaloisMath and BlockTransforms helpers.
 * computeScale and computeScaleFiltered measure a block's energy, scale the samples down when it
 * is large, sum lagged products into data[0..order], and normalize data[0] into a fixed range,
 * returning the total shift they applied. encodeBlock wraps computeScale and stores that shift in
 * an IntHolder. encodeFrame instead runs each sample through a chain of paired stages, sums a
 * per-stage energy, and writes those energies, shifted by a clamped amount, into data with the
 * exponent in holder.
 */
package com.obretra.yesstevemodel;

class SampleCoder {
  private static final int ROUND_OFFSET = 10;
  private static final int WINDOW_BITS = 14;

  static void encodeBlock(int[] data, IntHolder holder, short[] inputData, int blockCount, int sampleCount) {
    // computeScale takes its last two arguments in the other order, so this value becomes its
    // highest lag and blockCount becomes its sample count.
    int samplesPerChannel = GaloisMath.blockIndex(blockCount, sampleCount) - 1;
    holder.value = computeScale(inputData, data, samplesPerChannel, blockCount);
  }

  /**
   * Going by the code, blockCount is the highest lag, so data receives blockCount + 1 entries, and
   * samplesPerChannel is the number of samples read.
   */
  static int computeScale(short[] inputData, int[] data, int blockCount, int samplesPerChannel) {
    int channelCount = samplesPerChannel - blockCount;
    short[] workData = new short[samplesPerChannel];
    int scaleShift = 0;
    GaloisMath.require(samplesPerChannel > 0);
    // The leading 1 keeps the energy positive even for an all-zero block; each squared sample adds
    // after a right shift by 9.
    int energy = 1 + (samplesPerChannel << 7);
    // For an odd count, sample 0 is added here so that the pair loop can start at 1 and never read
    // past the end.
    if ((samplesPerChannel & 1) != 0) {
      energy += GaloisMath.shiftRight(GaloisMath.multiply(inputData[0], inputData[0]), WINDOW_BITS - 5);
    }
    for (int i = samplesPerChannel & 1; i < samplesPerChannel; i += 2) {
      energy += GaloisMath.shiftRight(GaloisMath.multiply(inputData[i], inputData[i]), WINDOW_BITS - 5);
      energy += GaloisMath.shiftRight(GaloisMath.multiply(inputData[i + 1], inputData[i + 1]),
        WINDOW_BITS - 5);
    }
    // Halved because the shift applies to both factors of each product; e.g. a log2Int of 26 gives
    // (10 - 4) >> 1 = 3, while 20 or below gives zero or less and leaves the samples unscaled.
    scaleShift = ROUND_OFFSET + (GaloisMath.log2Int(energy) - 30);
    scaleShift >>= 1;
    if (scaleShift > 0) {
      for (int i = 0; i < samplesPerChannel; i++) {
        // Writes go to a separate buffer, so the caller's inputData is not changed.
        workData[i] = (short) GaloisMath.rescale(inputData[i], scaleShift);
      }
      inputData = workData;
    } else {
      scaleShift = 0;
    }
    BlockTransforms.transformShortPairs(inputData, inputData, data, channelCount, blockCount + 1);
    for (int offset = 0; offset <= blockCount; offset++) {
      int accumulator = 0;
      // Adds the products whose later sample lies at or past channelCount onto what the transform
      // wrote for this lag.
      for (int index = offset + channelCount; index < samplesPerChannel; index++) {
        accumulator = GaloisMath.multiplyAdd(accumulator, inputData[index],
          inputData[index - offset]);
      }
      data[offset] += accumulator;
    }
    // Doubled so the returned exponent covers both rescaled factors of each product.
    scaleShift <<= 1;
    // Reached only when no rescale happened, so the shift is 0 and this adds 1 to data[0].
    if (scaleShift <= 0) {
      data[0] += GaloisMath.shiftLeft(1, -scaleShift);
    }
    // Normalize data[0] into the range [2^28, 2^29)
    if (data[0] < 268435456) {
      // Every lag is shifted by the same amount so their ratios hold, and the returned exponent
      // drops by that amount.
      int shift = 29 - GaloisMath.bitLength(data[0]);
      for (int offset = 0; offset <= blockCount; offset++) {
        data[offset] = GaloisMath.shiftLeft(data[offset], shift);
      }
      scaleShift -= shift;
      return scaleShift;
    } else if (data[0] >= 536870912) {
      // Values in [2^29, 2^30) take one right shift and larger ones take two; e.g. 2^30 >> 2 =
      // 2^28.
      int shift = 1;
      if (data[0] >= 1073741824) {
        shift++;
      }
      for (int offset = 0; offset <= blockCount; offset++) {
        data[offset] = GaloisMath.shiftRight(data[offset], shift);
      }
      scaleShift += shift;
      return scaleShift;
    }
    return scaleShift;
  }

  /**
   * Follows the same steps as computeScale for int samples, with order as the highest lag and size
   * as the sample count. When length is above zero, a copy's first and last length samples are
   * first weighted by coefficients[0..length-1].
   */
  static int computeScaleFiltered(int[] inputData, int[] data, int[] coefficients,
                                  int length, int order, int size) {
    int effectiveSize = size - order;
    int[] workData = new int[size];
    int[] useData = inputData;
    GaloisMath.require(size > 0);
    GaloisMath.require(length >= 0);
    if (length == 0) {
      useData = inputData;
    } else {
      for (int i = 0; i < size; i++) {
        workData[i] = inputData[i];
      }
      // Apply the coefficients symmetrically to both ends of the block
      for (int i = 0; i < length; i++) {
        workData[i] = GaloisMath.applyCoef(inputData[i], coefficients[i]);
        workData[size - i - 1] = GaloisMath.applyCoef(inputData[size - i - 1], coefficients[i]);
      }
      useData = workData;
    }
    int energy = 1 + (size << 7);
    if ((size & 1) != 0) {
      energy += GaloisMath.shiftRight(GaloisMath.multiplyWide(useData[0], useData[0]), WINDOW_BITS - 5);
    }
    for (int i = size & 1; i < size; i += 2) {
      energy += GaloisMath.shiftRight(GaloisMath.multiplyWide(useData[i], useData[i]), WINDOW_BITS - 5);
      energy += GaloisMath.shiftRight(GaloisMath.multiplyWide(useData[i + 1], useData[i + 1]),
        WINDOW_BITS - 5);
    }
    int energyShift = ROUND_OFFSET + (GaloisMath.log2Int(energy) - 30);
    energyShift >>= 1;
    if (energyShift > 0) {
      for (int i = 0; i < size; i++) {
        // useData may already be workData here, but each element is read before it is overwritten
        // at the same index.
        workData[i] = GaloisMath.rescale(useData[i], energyShift);
      }
      useData = workData;
    } else {
      energyShift = 0;
    }
    BlockTransforms.transformIntBlocks(useData, useData, data, effectiveSize, order + 1);
    for (int lag = 0; lag <= order; lag++) {
      int value = 0;
      for (int index = lag + effectiveSize; index < size; index++) {
        value = GaloisMath.multiplyAdd(value, useData[index], useData[index - lag]);
      }
      data[lag] += value;
    }
    energyShift <<= 1;
    if (energyShift <= 0) {
      data[0] += GaloisMath.shiftLeft(1, -energyShift);
    }
    // Normalize data[0] into the range [2^28, 2^29)
    if (data[0] < 268435456) {
      int shift = 29 - GaloisMath.bitLength(data[0]);
      for (int i = 0; i <= order; i++) {
        data[i] = GaloisMath.shiftLeft(data[i], shift);
      }
      energyShift -= shift;
    } else if (data[0] >= 536870912) {
      int shift = 1;
      if (data[0] >= 1073741824) {
        shift++;
      }
      for (int i = 0; i <= order; i++) {
        data[i] = GaloisMath.shiftRight(data[i], shift);
      }
      energyShift += shift;
    }
    return energyShift;
  }

  /**
   * order must be even and at most 16, since the stages reach workspace[order] and energies[order]
   * in arrays of 17.
   */
  static void encodeFrame(int[] data, IntHolder holder, short[] inputSamples,
                          int rounding, int sampleLength, int order) {
    int[] workspace = new int[17];
    long[] energies = new long[17];
    boolean adaptiveEnabled = true;
    GaloisMath.require((order & 1) == 0);
    GaloisMath.require(adaptiveEnabled);
    for (int sampleIndex = 0; sampleIndex < sampleLength; sampleIndex++) {
      int value = GaloisMath.encodeSample(inputSamples[sampleIndex], WINDOW_BITS);
      int coefIndex = 0;
      // Each stage stores the value it received and passes on a new value built from its old state
      // and the next stage's state; its energy grows by that value divided by workspace[0] and
      // shifted left by 18.
      while (coefIndex < order) {
        int temp = GaloisMath.selectPath(workspace[coefIndex],
          workspace[coefIndex + 1] - value, rounding);
        workspace[coefIndex] = value;
        energies[coefIndex] += GaloisMath.shiftLeftLong(GaloisMath.divideFixed(value, workspace[0]),
          WINDOW_BITS + 4);
        value = GaloisMath.selectPath(workspace[coefIndex + 1],
          workspace[coefIndex + 2] - temp, rounding);
        workspace[coefIndex + 1] = temp;
        energies[coefIndex + 1] += GaloisMath.shiftLeftLong(
          GaloisMath.divideFixed(temp, workspace[0]), WINDOW_BITS + 4);
        coefIndex += 2;
      }
      // With order 0 the loop is skipped and the encoded sample goes straight into stage 0.
      workspace[order] = value;
      energies[order] += GaloisMath.shiftLeftLong(GaloisMath.divideFixed(value, workspace[0]),
        WINDOW_BITS + 4);
    }
    // Subtracts 35 from log2Fixed of energies[0] and clamps the result to [-22, 20], so
    // holder.value = -(10 + shift) lies in [-30, 12]; e.g. a shift of 20 gives -30.
    int shift = GaloisMath.clamp(GaloisMath.log2Fixed(energies[0]) - (WINDOW_BITS + 21),
      -(ROUND_OFFSET + 12), 20);
    holder.value = -(ROUND_OFFSET + shift);
    GaloisMath.require(holder.value >= -(ROUND_OFFSET + 20) && holder.value <= 12);
    // All order + 1 energies move by the same shift so they keep their ratios before the cast to
    // int.
    if (shift >= 0) {
      for (int i = 0; i < order + 1; i++) {
        data[i] = (int) GaloisMath.shiftRightLong(energies[i], shift);
      }
    } else {
      for (int i = 0; i < order + 1; i++) {
        data[i] = (int) GaloisMath.shiftLeftLong(energies[i], -shift);
      }
    }
    GaloisMath.require(energies[0] >= 0);
  }
}
