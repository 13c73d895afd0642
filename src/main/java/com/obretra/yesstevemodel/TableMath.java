/*
 * Evaluates a two-layer feedforward network whose weights are stored in a DecodedChunk. Each
 * neuron uses a table-based activation that is odd and saturates at ±1.
 */
package com.obretra.yesstevemodel;

class TableMath {
    private static final int INTERMEDIATE_SIZE = 100;

    // Table lookup (step 0.04) with a first-order correction; saturates outside (-8, 8)
    static float sigmoidApprox(float x) {
        float sign = 1.0f;
        if (!(x < 8.0f)) {
            return 1.0f;
        }
        if (!(x > -8.0f)) {
            return -1.0f;
        }
        if (x < 0.0f) {
            x = -x;
            sign = -1.0f;
        }
        // Rounds to the nearest table step: x = 1.23 gives floor(0.5 + 30.75) = 31 and frac =
        // -0.01. Just under 8 the index is 200.
        int ind = (int) Math.floor(0.5f + 25.0f * x);
        float frac = x - 0.04f * ind;
        float y = SigmoidTable.values[ind];
        return sign * (y + frac * (1.0f - y * y) * (1.0f - y * frac));
    }

    /**
     * The indices array holds the input, hidden and output sizes. The weights are read in order,
     * each neuron giving a bias and then one weight per input, hidden layer first.
     */
    static void forwardPass(DecodedChunk decodedChunk, float[] in, float[] out) {
        // The hidden layer size must not exceed 100.
        float[] hidden = new float[INTERMEDIATE_SIZE];
        float[] w = decodedChunk.samples;
        int k = 0;
        for (int j = 0; j < decodedChunk.indices[1]; j++) {
            float sum = w[k];
            k++;
            for (int i = 0; i < decodedChunk.indices[0]; i++) {
                sum += in[i] * w[k];
                k++;
            }
            hidden[j] = sigmoidApprox(sum);
        }
        for (int j2 = 0; j2 < decodedChunk.indices[2]; j2++) {
            float sum2 = w[k];
            k++;
            for (int i2 = 0; i2 < decodedChunk.indices[1]; i2++) {
                sum2 += hidden[i2] * w[k];
                k++;
            }
            out[j2] = sigmoidApprox(sum2);
        }
    }
}
