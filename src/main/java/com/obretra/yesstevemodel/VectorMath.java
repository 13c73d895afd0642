package com.obretra.yesstevemodel;

/**
 * Builds vec3 values whose {@code .x}, {@code .y} and {@code .z} scripts read.
 */
public final class VectorMath {
    private VectorMath() {
    }

    /**
     * Each getter returns the float captured here, so a vector's components are fixed once it is
     * made.
     */
    public static FunctionValue create(float x, float y, float z) {
        return new FunctionValue() {
            @Override
            protected float getX() {
                return x;
            }

            @Override
            protected float getY() {
                return y;
            }

            @Override
            protected float getZ() {
                return z;
            }
        };
    }
}
