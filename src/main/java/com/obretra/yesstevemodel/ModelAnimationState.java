/*
 * Holds a fixed set of float and int buffers, scalar counters and 200 reusable snapshot objects
 * for animation work. All of them are allocated once, at construction. reset zeroes every buffer
 * and scalar and resets each snapshot in place instead of replacing it, so references to these
 * arrays and snapshots stay valid across resets. The initialized flag is the one field that reset
 * leaves alone.
 */
package com.obretra.yesstevemodel;

class ModelAnimationState {

    boolean initialized = false;

    final float[] positions = new float[240];
    final float[] velocities = new float[240];
    final float[] prevPositions = new float[240];

    /**
     * 4 * 180 = 720 ints; count is cleared together with this buffer in reset.
     */
    final int[] indices = new int[4 * 180];
    int count;

    final float[] weights = new float[18];
    float weightSum;

    /**
     * 8 rows of 18 columns, the same width as weights, tempA and tempB.
     */
    final float[][] matrix = ArrayHelper.newFloatMatrix(8, 18);

    final float[] tempA = new float[18];
    final float[] tempB = new float[18];

    /**
     * 3 * 4 + 9 = 21 floats; reset clears the same length.
     */
    final float[] bones = new float[3 * 4 + 9];

    /**
     * 8 * 4 = 32 floats; 8 matches the number of ratios and matrix rows.
     */
    final float[] channels = new float[8 * 4];

    final float[] ratios = new float[8];

    final float[] sideWeights = new float[9];

    float timer;
    float elapsed;
    float speed;

    int frameA;
    int frameB;
    int frameC;
    int frameD;

    final float[] offsets = new float[3];
    int cursor;

    final float[] curveA = new float[200];
    final float[] curveB = new float[200];
    float blendA;
    float blendB;

    int stateA;
    int stateB;
    int stateC;
    int stateD;
    int stateE;

    /**
     * 100 * 2 = 200 snapshots, the same count as the curveA and curveB entries.
     */
    final RenderStateSnapshot[] keyframes = new RenderStateSnapshot[100 * 2];

    /**
     * Every slot is filled here, so keyframes never holds null and reset can call reset on each
     * entry without a check.
     */
    ModelAnimationState() {
        for (int i = 0; i < 100 * 2; i++) {
            keyframes[i] = new RenderStateSnapshot();
        }
    }

    // Clears all buffers and counters back to their initial state
    void reset() {
        ArrayHelper.fillFloatPrefix(positions, 0.0f, 240);
        ArrayHelper.fillFloatPrefix(velocities, 0.0f, 240);
        ArrayHelper.fillFloatPrefix(prevPositions, 0.0f, 240);
        ArrayHelper.fillIntPrefix(indices, 0, 4 * 180);
        count = 0;
        ArrayHelper.fillFloatPrefix(weights, 0.0f, 18);
        weightSum = 0.0f;
        // The helper fills a single array, so each of the 8 matrix rows is cleared separately.
        for (int i = 0; i < 8; i++) {
            ArrayHelper.fillFloatPrefix(matrix[i], 0.0f, 18);
        }
        ArrayHelper.fillFloatPrefix(tempA, 0.0f, 18);
        ArrayHelper.fillFloatPrefix(tempB, 0.0f, 18);
        ArrayHelper.fillFloatPrefix(bones, 0.0f, 3 * 4 + 9);
        ArrayHelper.fillFloatPrefix(channels, 0.0f, 8 * 4);
        ArrayHelper.fillFloatPrefix(ratios, 0.0f, 8);
        ArrayHelper.fillFloatPrefix(sideWeights, 0.0f, 9);
        timer = 0.0f;
        elapsed = 0.0f;
        speed = 0.0f;
        frameA = 0;
        frameB = 0;
        frameC = 0;
        frameD = 0;
        ArrayHelper.fillFloatPrefix(offsets, 0.0f, 3);
        cursor = 0;
        ArrayHelper.fillFloatPrefix(curveA, 0.0f, 200);
        ArrayHelper.fillFloatPrefix(curveB, 0.0f, 200);
        blendA = 0.0f;
        blendB = 0.0f;
        stateA = 0;
        stateB = 0;
        stateC = 0;
        stateD = 0;
        stateE = 0;
        // Snapshots are reset in place rather than reallocated, which keeps any outside references
        // to them valid.
        for (int i = 0; i < 100 * 2; i++) {
            keyframes[i].reset();
        }
    }
}
