/*
 * Groups package-private numeric constants: iteration and sample limits, small epsilons, blend
 * weights, ratios, scale factors and offsets, plus integer frame-rate, height and timeout values.
 * Several constants have equal values, for example SCALE_A, SCALE_B and SCALE_C are all 2.0. Each
 * is still a separate field, so changing one leaves its twins as they are.
 */
package com.obretra.yesstevemodel;

class ModelConstants2 {
    static final int MAX_ITERATIONS = 500;

    static final float EPSILON_SMALL = 0.001f;
    static final float DAMPING = 0.99f;
    static final float EPSILON_TINY = 0.00001f;
    /**
     * EPSILON_TINY and EPSILON_MIN are both 0.00001 but are independent fields.
     */
    static final float EPSILON_MIN = 0.00001f;

    static final float BLEND_SMALL = 0.05f;
    static final float BLEND_MEDIUM = 0.1f;

    static final float THRESHOLD_LOW = 0.03f;
    /**
     * The thresholds shrink from LOW to HIGH: 0.03, 0.025, 0.02.
     */
    static final float THRESHOLD_MID = 0.025f;
    static final float THRESHOLD_HIGH = 0.02f;

    static final float DISTANCE_LIMIT = 250.0f;

    static final float BLEND_WEIGHT = 0.1f;

    static final float SPEED_SCALE_B = 0.015f;

    static final float RATIO_F = 0.4f;

    static final int TARGET_FPS = 60;
    static final int MAX_SAMPLES = 100;

    static final float BLEND_TINY = 0.05f;

    static final float RATIO_E = 0.3f;

    static final float SCALE_A = 2.0f;
    static final float SCALE_B = 2.0f;
    static final float SCALE_C = 2.0f;

    static final float RATIO_G = 0.75f;

    static final float DECAY = 0.015f;

    /**
     * EPSILON_SMALLEST is 0.00005, which is five times EPSILON_TINY.
     */
    static final float EPSILON_SMALLEST = 0.00005f;

    static final float RATIO_H = 0.95f;

    static final float WEIGHT_STEP = 0.01f;

    static final float BLEND_LOW = 0.1f;
    static final float BLEND_LOW_B = 0.1f;

    static final float RATIO_I = 0.3f;

    static final float RATIO_A = 0.2f;
    static final float RATIO_B = 0.25f;

    static final float RATIO_C = 0.35f;

    static final float BLEND_TINY_B = 0.05f;

    static final float OFFSET_A = 0.1f;

    static final float MULTIPLIER = 4.0f;

    static final float HALF = 0.5f;

    static final float OFFSET_B = 0.4f;

    static final float OVERSHOOT = 1.2f;

    /**
     * OFFSET_C, OFFSET_D, RATIO_D and DECAY_B are the only negative constants here.
     */
    static final float OFFSET_C = -0.2f;

    static final float OFFSET_D = -0.05f;

    static final float RATIO_D = -0.1f;

    static final float DECAY_B = -0.2f;

    static final float LEVEL = 0.8f;

    static final int HEIGHT_LIMIT = 2200;

    static final int TIMEOUT_MS = 5000;
}
