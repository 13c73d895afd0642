/*
 * Scans count codewords and picks the one whose 5-value residual against the input vector gives
 * the lowest score. It reports that codeword's position, score and weight through the three holder
 * objects, which act as output parameters for the caller to read after the call. Each score starts
 * from a per-candidate term built from bias, offsets[k], weights[k] and scale. It then adds a
 * quadratic form over the residual that uses an upper-triangular block of 25 coefficients.
 */
package com.obretra.yesstevemodel;

class CodebookSearch {

    // Finds the codebook entry with the lowest weighted error for a 5-sample vector.
    static void searchBest(
            KeyHolderB bestIndex,
            IntHolder bestDistance,
            IntHolder bestWeight,
            short[] vectors,
            int vectorIndex,
            int[] coeffs,
            int coeffIndex,
            byte[][] codebooks,
            short[] weights,
            short[] offsets,
            int bias,
            int scale,
            int count) {
        // codebookIndex advances in step with k, so codebooks, weights and offsets are all read at
        // the same position, and each must hold at least count entries.
        int codebookIndex = 0;
        int dataIndex = vectorIndex;

        // Scratch buffer reused across candidates; every slot is overwritten before it is read.
        short[] adjusted = new short[5];
        // Starting at the largest int lets the first candidate with any smaller score win; with
        // count zero, bestIndex and bestWeight keep whatever the caller set.
        bestDistance.value = Integer.MAX_VALUE;

        for (int k = 0; k < count; k++) {
            byte[] codeword = codebooks[codebookIndex++];
            short candidateWeight = weights[k];

            // Each residual is the input sample minus the codeword byte passed through
            // GaloisMath.scale with 7, so vectors needs five values from vectorIndex on.
            adjusted[0] = (short)(vectors[dataIndex] - GaloisMath.scale((int)codeword[0], 7));
            adjusted[1] = (short)(vectors[dataIndex + 1] - GaloisMath.scale((int)codeword[1], 7));
            adjusted[2] = (short)(vectors[dataIndex + 2] - GaloisMath.scale((int)codeword[2], 7));
            adjusted[3] = (short)(vectors[dataIndex + 3] - GaloisMath.scale((int)codeword[3], 7));
            adjusted[4] = (short)(vectors[dataIndex + 4] - GaloisMath.scale((int)codeword[4], 7));

            // This term does not depend on the residual; it seeds distance before the row terms
            // are added.
            int logit = GaloisMath.subtract(bias, offsets[k]);
            int weightShift = GaloisMath.shiftLeft((int)candidateWeight, scale);
            int leftShift = GaloisMath.clampMin(weightShift, 0);
            int probabilityScale = GaloisMath.scaleRound(logit, leftShift, 10);
            GaloisMath.checkArgument(probabilityScale >= 0);

            int distance = probabilityScale;

            // Row 0 uses its diagonal at coeffIndex and off-diagonals at +1 to +4. Each later row
            // starts five entries further on and skips entries left of its diagonal, so only
            // +0..+4, +6..+9, +12..+14, +18..+19 and +24 are read, and coeffs needs 25 entries
            // from coeffIndex. In each row the off-diagonal sum goes through scale with 1 and is
            // combined with the diagonal coefficient and residual i, then folded into distance
            // with residual i again.
            distance = GaloisMath.accumulate(
                    distance,
                    GaloisMath.accumulate(
                            GaloisMath.scale(
                                    GaloisMath.accumulate(
                                            GaloisMath.accumulate(
                                                    GaloisMath.accumulate(
                                                            GaloisMath.multiply(coeffs[coeffIndex + 1], adjusted[1]),
                                                            coeffs[coeffIndex + 2],
                                                            adjusted[2]),
                                                    coeffs[coeffIndex + 3],
                                                    adjusted[3]),
                                            coeffs[coeffIndex + 4],
                                            adjusted[4]),
                                    1),
                            coeffs[coeffIndex],
                            adjusted[0]),
                    adjusted[0]);

            distance = GaloisMath.accumulate(
                    distance,
                    GaloisMath.accumulate(
                            GaloisMath.scale(
                                    GaloisMath.accumulate(
                                            GaloisMath.accumulate(
                                                    GaloisMath.multiply(coeffs[coeffIndex + 7], adjusted[2]),
                                                    coeffs[coeffIndex + 8],
                                                    adjusted[3]),
                                            coeffs[coeffIndex + 9],
                                            adjusted[4]),
                                    1),
                            coeffs[coeffIndex + 6],
                            adjusted[1]),
                    adjusted[1]);

            distance = GaloisMath.accumulate(
                    distance,
                    GaloisMath.accumulate(
                            GaloisMath.scale(
                                    GaloisMath.accumulate(
                                            GaloisMath.multiply(coeffs[coeffIndex + 13], adjusted[3]),
                                            coeffs[coeffIndex + 14],
                                            adjusted[4]),
                                    1),
                            coeffs[coeffIndex + 12],
                            adjusted[2]),
                    adjusted[2]);

            distance = GaloisMath.accumulate(
                    distance,
                    GaloisMath.accumulate(
                            GaloisMath.scale(
                                    GaloisMath.multiply(coeffs[coeffIndex + 19], adjusted[4]),
                                    1),
                            coeffs[coeffIndex + 18],
                            adjusted[3]),
                    adjusted[3]);

            // The last row has no off-diagonal part, only the diagonal coefficient at coeffIndex +
            // 24.
            distance = GaloisMath.accumulate(
                    distance,
                    GaloisMath.multiply(coeffs[coeffIndex + 24], adjusted[4]),
                    adjusted[4]);

            GaloisMath.checkArgument(distance >= 0);
            // Strict less-than keeps the earliest candidate on ties; for example, scores 40, 25,
            // 25 select k = 1.
            if (distance < bestDistance.value) {
                bestDistance.value = distance;
                bestIndex.value = (byte)k;
                bestWeight.value = candidateWeight;
            }
        }
    }
}
