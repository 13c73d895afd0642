/*
 * Builds fixed-point sums of products of samples taken at fixed offsets from each other.
 * convolveBlock gives one sum per row while sliding backwards through a. choleskyDecompose fills a
 * symmetric n x n matrix and updates each diagonal step by step instead of recomputing it. Both
 * use FixedPointMath for multiplies and mulShift scaling. choleskyDecompose reads result.value as
 * a minimum shift and writes back the shift it used, so callers that share one IntHolder keep a
 * common scale.
 */
package com.obretra.yesstevemodel;

class FixedPointCholesky {
    static void convolveBlock(short[] a, int aOffset, short[] b, int bOffset, int len, int rows, int[] out, int shift) {
        // a is read from aOffset+rows-1 downwards, so out[0] pairs b with the last window of a;
        // for example, rows=3 gives a starts of aOffset+2, +1 and +0.
        int aIndex = aOffset + rows - 1;
        int bIndex = bOffset;
        // A positive shift scales each product with mulShift before adding it, shift 0 uses the
        // plain dot product, and a negative shift fails the require check.
        if (shift > 0) {
            for (int r = 0; r < rows; ++r) {
                int sum = 0;
                for (int k = 0; k < len; ++k) {
                    int prod = FixedPointMath.multiply(a[aIndex + k], b[bIndex + k]);
                    sum += FixedPointMath.mulShift(prod, shift);
                }
                out[r] = sum;
                --aIndex;
            }
        } else {
            FixedPointMath.require(shift == 0);
            for (int r = 0; r < rows; ++r) {
                out[r] = FixedPointMath.dotProduct(a, aIndex, b, bIndex, len);
                --aIndex;
            }
        }
    }

    // Fills the symmetric n x n matrix in out; the shift used for all entries is returned through result.
    static void choleskyDecompose(short[] data, int offset, int width, int n, int total, int[] out, int outOffset, IntHolder result) {
        IntHolder lowHolder = new IntHolder(0);
        IntHolder highHolder = new IntHolder(0);
        BitWriter.scanRange(lowHolder, highHolder, data, offset, width + n - 1);
        int low = lowHolder.value;
        int high = highHolder.value;
        int shift = FixedPointMath.max(total - FixedPointMath.highestBit(low), 0);
        int acc = FixedPointMath.mulShift(low, shift);
        int bound = high + shift;
        // Removes the squares of the n-1 samples data[offset] to data[offset+n-2], each scaled by
        // bound, from the scaled low value.
        for (int k = offset; k < offset + n - 1; ++k) {
            int prod = FixedPointMath.multiply(data[k], data[k]);
            acc -= FixedPointMath.mulShift(prod, bound);
        }
        // result.value acts as a floor for bound: if bound is smaller, acc is rescaled by the
        // difference and bound is raised, so every entry shares the caller's scale.
        if (bound < result.value) {
            acc = FixedPointMath.mulShift(acc, result.value - bound);
            bound = result.value;
        }
        FixedPointMath.store(out, outOffset, 0, 0, n, acc);
        int last = offset + n - 1;
        // Each diagonal entry comes from the previous one by adding the square of
        // data[last+width-j] and subtracting the square of data[last-j]; with offset 0, n=3 and
        // width=4, last is 2, so j=1 adds data[5]^2 and removes data[1]^2, and j=2 adds data[4]^2
        // and removes data[0]^2.
        for (int j = 1; j < n; ++j) {
            int p1 = FixedPointMath.multiply(data[last + width - j], data[last + width - j]);
            acc = FixedPointMath.subtract(FixedPointMath.add(acc, FixedPointMath.mulShift(p1, bound)),
                    FixedPointMath.mulShift(FixedPointMath.multiply(data[last - j], data[last - j]), bound));
            FixedPointMath.store(out, outOffset, j, j, n, acc);
        }
        // prev starts one sample before last and moves back by one on each outer step, so step p
        // pairs data[last+q] with data[last-p+q].
        int prev = offset + n - 2;
        // When bound is zero or less, the products are summed unscaled through dotProduct and
        // subtractProduct.
        if (bound > 0) {
            for (int p = 1; p < n; ++p) {
                int sum = 0;
                for (int q = 0; q < width; ++q) {
                    sum += FixedPointMath.mulShift(FixedPointMath.multiply(data[last + q], data[prev + q]), bound);
                }
                FixedPointMath.store(out, outOffset, p, 0, n, sum);
                FixedPointMath.store(out, outOffset, 0, p, n, sum);
                // Walks down the p-th off-diagonal, adding one product at the far end and removing
                // one at the near end, and writes each value at both mirrored positions.
                for (int q = 1; q < n - p; ++q) {
                    sum = FixedPointMath.subtract(FixedPointMath.add(sum,
                                    FixedPointMath.mulShift(FixedPointMath.multiply(data[last + width - q], data[prev + width - q]), bound)),
                            FixedPointMath.mulShift(FixedPointMath.multiply(data[last - q], data[prev - q]), bound));
                    FixedPointMath.store(out, outOffset, p + q, q, n, sum);
                    FixedPointMath.store(out, outOffset, q, p + q, n, sum);
                }
                --prev;
            }
        } else {
            for (int p = 1; p < n; ++p) {
                int sum = FixedPointMath.dotProduct(data, last, data, prev, width);
                FixedPointMath.store(out, outOffset, p, 0, n, sum);
                FixedPointMath.store(out, outOffset, 0, p, n, sum);
                for (int q = 1; q < n - p; ++q) {
                    sum = FixedPointMath.subtractProduct(FixedPointMath.add(sum,
                            FixedPointMath.multiply(data[last + width - q], data[prev + width - q])), data[last - q], data[prev - q]);
                    FixedPointMath.store(out, outOffset, p + q, q, n, sum);
                    FixedPointMath.store(out, outOffset, q, p + q, n, sum);
                }
                --prev;
            }
        }
        result.value = bound;
    }
}
