/*
 * Walks an array of coefficients from its highest index down to index 0. At each level it rejects
 * a value beyond SAMPLE_LIMIT in either direction by returning 0. It folds a factor built from the
 * top value into a running accumulator. It rewrites the lower values into the other row of a
 * two-row matrix. The result is the accumulator after the final level. The two loaders fill the
 * row chosen by the sample count's parity and then call the solver.
 */
package com.obretra.yesstevemodel;

class FixedPointMath {
    private static final int PRECISION_BITS = 24;
    private static final int SAMPLE_LIMIT = 16773022;

    static int solveFixedPoint(int[][] targetMatrix, int targetDepth) {
        // The starting row is picked by the parity of targetDepth, so the loaders must fill that
        // same row. The rows then alternate through k & 1, so prev and cur are never the same
        // array.
        int[] cur = targetMatrix[targetDepth & 1];
        // The accumulator starts at 1073741824, which is 2^30.
        int acc = 1073741824;
        for (int k = targetDepth - 1; k > 0; k--) {
            // -------------------------------- 判断数值范围是否有效 --------------------------------
            if (cur[k] > SAMPLE_LIMIT || cur[k] < -SAMPLE_LIMIT) {
                return 0;
            }
            // -------------------------------- 计算反射系数(求反逼近) --------------------------------
            int shift = 0 - GaloisMath.shiftRight(cur[k], 7);
            int scaled = 1073741824 - GaloisMath.multiply(shift, shift);
            // Each intermediate value is bounds-checked through GaloisMath.require before it is
            // used further.
            GaloisMath.require(scaled > 32768);
            GaloisMath.require(scaled <= 1073741824);
            // -------------------- 计算数据缩放参数 --------------------
            int bits = 32 - GaloisMath.countLeadingZeros(GaloisMath.highestOneBit(scaled));
            int norm = GaloisMath.shiftBits(scaled, bits + 30);
            // -------------------------------- 衰减速率累积 --------------------------------
            acc = GaloisMath.shiftRight(GaloisMath.multiply(acc, scaled), 2);
            GaloisMath.require(acc >= 0);
            GaloisMath.require(acc <= 1073741824);
            // -------------------------------- 数据迭代优化 --------------------------------
            int[] prev = cur; // 上一层计算结果
            cur = targetMatrix[k & 1];
            // Each step reads prev at both j and k - j - 1, so results go to the other row rather
            // than overwriting inputs still needed.
            for (int j = 0; j < k; j++) {
                int product = GaloisMath.mulShift(prev[k - j - 1], shift, 31);
                product = prev[j] - product;
                product = GaloisMath.mulShift(product, norm, bits);
                cur[j] = product;
            }
        }
        if (cur[0] > SAMPLE_LIMIT || cur[0] < -SAMPLE_LIMIT) {
            return 0;
        }
        // The last level uses cur[0] and folds it into the accumulator without rewriting any row.
        int shift = 0 - GaloisMath.shiftRight(cur[0], 7);
        int scaled = 1073741824 - GaloisMath.multiply(shift, shift);
        scaled = GaloisMath.multiply(acc, scaled);
        shift = GaloisMath.shiftRight(scaled, 2);
        GaloisMath.require(shift >= 0);
        GaloisMath.require(shift <= 1073741824);
        return shift;
    }

    static int solveShortSamples(short[] samples, int sampleCount) {
        // Each row holds 16 entries, which bounds sampleCount.
        int[][] targetMatrix = ArrayHelper.newFloatMatrix(2, 16);
        int maxAmplitude = 0;
        int[] targetArray = targetMatrix[sampleCount & 1];
        for (int i = 0; i < sampleCount; i++) {
            // This sums the raw samples rather than tracking a maximum. For example, samples
            // totalling 4096 make the method return 0 without solving.
            maxAmplitude += samples[i];
            targetArray[i] = GaloisMath.toFixedPoint(samples[i], 12);
        }
        return maxAmplitude >= 4096 ? 0 : solveFixedPoint(targetMatrix, sampleCount);
    }

    static int solveIntSamples(int[] samples, int sampleCount) {
        int[][] targetMatrix = ArrayHelper.newFloatMatrix(2, 16);
        int[] targetArray = targetMatrix[sampleCount & 1];
        for (int i = 0; i < sampleCount; i++) {
            targetArray[i] = GaloisMath.shiftScale(samples[i], 0);
        }
        return solveFixedPoint(targetMatrix, sampleCount);
    }
}
