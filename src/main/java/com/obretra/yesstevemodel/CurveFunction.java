package com.obretra.yesstevemodel;

/**
 * A function of ticks, defined up to {@link #getMaxInput()}.
 */
public interface CurveFunction {
    /**
     * x is in ticks; the function is defined from the start up to getMaxInput().
     */
    float evaluate(float x);

    float getMaxInput();

    /** A copy with its own lookup state. */
    CurveFunction copy();
}
