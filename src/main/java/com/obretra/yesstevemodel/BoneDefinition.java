package com.obretra.yesstevemodel;

import java.util.List;

import org.joml.Vector3f;
import org.jetbrains.annotations.Nullable;

/**
 * One bone of a model's geometry: its name (id = the name's NameIdRegistry id), parent, pivot and
 * bind rotation in degrees, and its cubes, as the geometry file gives them.
 */
public class BoneDefinition {
    private final String name;
    private final int id;
    @Nullable
    private final String parent;
    private final Vector3f pivot;
    private final Vector3f rotation;
    private final List<CubeDefinition> cubes;

    /**
     * Pivot, rotation and cube list are kept as given, not copied. Changing them through the
     * getters changes this definition.
     */
    public BoneDefinition(String name, @Nullable String parent, Vector3f pivot, Vector3f rotation, List<CubeDefinition> cubes) {
        this.cubes = cubes;
        this.name = name;
        // The id comes from the name, so bones with equal names share an id.
        this.id = NameIdRegistry.intern(name);
        this.parent = parent;
        this.pivot = pivot;
        this.rotation = rotation;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    @Nullable
    public String getParent() {
        return this.parent;
    }

    public Vector3f getPivot() {
        return this.pivot;
    }

    public Vector3f getRotation() {
        return this.rotation;
    }

    public List<CubeDefinition> getCubes() {
        return this.cubes;
    }
}
