/*
 * Two numeric routines over GaloisMath. transformBlock turns input rows, two at a time, into
 * coefficient and shift pairs written into the caller's arrays, then folds in each row's exponent.
 * computeCoefficient scales a run of samples down to a shared level and combines them with a
 * matrix block and weights into one clamped value. Both report bad input through
 * GaloisMath.require.
 */
package com.obretra.yesstevemodel;

class DataCodec {
    /**
     * Size must be even; matrix needs size/2 rows and coeffs, shifts and exponents size entries.
     * Example: n=4, pad=2 gives rowLen 6, so each pair advances 12 samples through input and reads
     * its halves from buffer offsets 2 and 8.
     */
    static void transformBlock(int[] coeffs, int[] shifts, short[] input, short[][] matrix, int[] exponents, int n, int size, int pad) {
        IntHolder sign = new IntHolder(0);
        IntHolder magnitude = new IntHolder(0);
        int srcOffset = 0;
        int rowLen = pad + n;
        short[] buffer = new short[2 * rowLen];

        GaloisMath.require((size >> 1) * 2 == size);
        for (int pairIndex = 0; pairIndex < (size >> 1); pairIndex++) {
            SampleCodec.transform(buffer, 0, input, srcOffset, matrix[pairIndex], 0, 2 * rowLen, pad);

            int offset = pad;
            for (int half = 0; half < 2; half++) {
                BitWriter.extract(magnitude, sign, buffer, offset, n);
                coeffs[pairIndex * 2 + half] = magnitude.value;
                // The sign output is stored negated as the starting shift, which the second pass
                // then adds to.
                shifts[pairIndex * 2 + half] = 0 - sign.value;
                offset += rowLen;
            }
            srcOffset += 2 * rowLen;
        }

        // Second pass: each coefficient is rebuilt from itself and its exponent, each scaled by
        // its own log minus one, and the shift gains those logs less 64.
        for (int idx = 0; idx < size; idx++) {
            int coeffLog = GaloisMath.log(coeffs[idx]) - 1;
            int expLog = GaloisMath.log(exponents[idx]) - 1;
            int product = GaloisMath.multiply(exponents[idx], expLog);
            coeffs[idx] = GaloisMath.add(
                    GaloisMath.add(product, product),
                    GaloisMath.multiply(coeffs[idx], coeffLog));
            shifts[idx] += coeffLog + 2 * expLog - 32 - 32;
        }
    }

    /**
     * Requires 0 <= n <= 16 and 0 < t < 16; matrix holds an n-by-n row-major block from
     * matrixOffset. For t=4, shift is 12, and with level 0, exp is also 12.
     */
    static int computeCoefficient(short[] samples, int offset, int[] matrix, int matrixOffset, int[] weights, int base, int n, int t) {
        int[] values = new int[n];
        GaloisMath.require(n >= 0);
        GaloisMath.require(n <= 16);
        GaloisMath.require(t > 0);
        GaloisMath.require(t < 16);
        int shift = 16 - t;
        int acc = 0;
        for (int k = offset; k < offset + n; k++) {
            acc = GaloisMath.xor(acc, GaloisMath.magnitude(samples[k]));
        }

        // Level is how far samples are shifted down, derived from shift, the log of the combined
        // samples and the block's first and last entries; it is never below 0.
        int level = GaloisMath.max(
                GaloisMath.subtract(
                        GaloisMath.subtract(shift, GaloisMath.log(acc) - 17),
                        GaloisMath.log(
                                GaloisMath.scale(n,
                                        GaloisMath.shiftLeft(GaloisMath.divide(GaloisMath.xor(matrix[matrixOffset], matrix[matrixOffset + n * n - 1]), acc), 4))
                        ) - 5),
                0);


        for (int idx = 0; idx < n; idx++) {
            values[idx] = GaloisMath.shiftRight(samples[offset + idx], level);
            GaloisMath.require(GaloisMath.magnitude(values[idx]) <= 32768);
        }

        int exp = shift - level;
        int sum = 0;
        for (int j = 0; j < n; j++) {
            sum = GaloisMath.addProduct(sum, weights[j], values[j]);
        }
        int rem = GaloisMath.shiftLeft(base, 1 + exp) - sum;

        int result;
        int total = 0;
        // Per row, entries right of the diagonal meet later values, the doubled diagonal meets the
        // row's own value, and the row's value folds that into total.
        for (int row = 0; row < n; row++) {
            int inner = 0;
            int rowBase = matrixOffset + row * n;
            for (int col = row + 1; col < n; col++) {
                inner = GaloisMath.addProduct(inner, matrix[rowBase + col], values[col]);
            }
            total = GaloisMath.addProduct(total,
                    GaloisMath.addProduct(inner, GaloisMath.shiftLeft(matrix[rowBase + row], 1), values[row]),
                    values[row]);
        }

        int r = GaloisMath.solve(rem, total, exp);
        // Clamped: below 1 gives 1, past the threshold gives 0x3FFFFFFF, otherwise r is shifted
        // down by exp+1.
        if (r < 1) {
            result = 1;
        } else if (r > GaloisMath.shiftLeft(Integer.MAX_VALUE, exp + 2)) {
            result = 0x3FFFFFFF;
        } else {
            result = GaloisMath.shiftRight(r, exp + 1);
        }
        return result;
    }
}
