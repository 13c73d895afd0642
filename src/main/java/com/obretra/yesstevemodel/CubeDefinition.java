package com.obretra.yesstevemodel;

import org.joml.Vector3f;
import org.jetbrains.annotations.Nullable;

/**
 * One cube of a bone, as the geometry file gives it (model units, 16 to a block), with the texture
 * rectangle of each face already scaled to 0..1: {@link #getUv} holds u0, v0, u1, v1 for the faces
 * in the order north, east, south, west, up, down (u0 > u1 when the cube is mirrored).
 */
public class CubeDefinition {
    /**
     * Face indices into the uv array. Face i's rectangle is uv[4*i] to uv[4*i+3]; for UP, u0 is
     * uv[16].
     */
    public static final int NORTH = 0, EAST = 1, SOUTH = 2, WEST = 3, UP = 4, DOWN = 5;

    private final Vector3f origin;
    private final Vector3f size;
    private final float inflate;
    @Nullable
    private final Vector3f pivot;
    @Nullable
    private final Vector3f rotation;
    /**
     * Four floats per face, 24 in all.
     */
    private final float[] uv;

    /**
     * Vectors and the array are stored as passed, so the definition shares them with its caller.
     */
    public CubeDefinition(Vector3f origin, Vector3f size, float inflate, @Nullable Vector3f pivot, @Nullable Vector3f rotation, float[] uv) {
        this.origin = origin;
        this.size = size;
        this.inflate = inflate;
        this.pivot = pivot;
        this.rotation = rotation;
        this.uv = uv;
    }

    public Vector3f getOrigin() {
        return this.origin;
    }

    public Vector3f getSize() {
        return this.size;
    }

    public float getInflate() {
        return this.inflate;
    }

    /** The cube's own pivot, or null when it turns with its bone only. */
    @Nullable
    public Vector3f getPivot() {
        return this.pivot;
    }

    /** The cube's own rotation in degrees, or null. */
    @Nullable
    public Vector3f getRotation() {
        return this.rotation;
    }

    public float[] getUv() {
        return this.uv;
    }
}
