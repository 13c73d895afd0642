/*
 * Mutable holder of an index, mode, offsets and rotations, with package-private fields read and
 * written directly. copyFrom and reset touch every field except visible, which keeps its current
 * value through both.
 */
package com.obretra.yesstevemodel;

class RenderStateSnapshot {
    boolean visible = false;
    int index = 0;
    float offsetX = 0.0f;
    float offsetY = 0.0f;
    float offsetZ = 0.0f;
    float rotationX = 0.0f;
    float rotationY = 0.0f;
    int mode = 0;

    void copyFrom(RenderStateSnapshot other) {
        this.index = other.index;
        this.offsetX = other.offsetX;
        this.offsetY = other.offsetY;
        this.offsetZ = other.offsetZ;
        this.rotationX = other.rotationX;
        this.rotationY = other.rotationY;
        this.mode = other.mode;
    }

    void reset() {
        this.index = 0;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.offsetZ = 0.0f;
        this.rotationX = 0.0f;
        this.rotationY = 0.0f;
        this.mode = 0;
    }
}
