/*
 * Reads and writes one bone's pose in place inside arrays that other bones share. Each getter and
 * setter indexes from this bone's two offsets and touches nothing outside its own 12 data floats
 * and 4 flags. The constructor seeds the bind pose: rotation in radians, unit scale, pivot with x
 * negated, and visible. Position, mirrored and hidden are left as the arrays already hold them.
 * The pivot has getters only.
 */
package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * {@link ModelConfig2} over the shared arrays of a {@link ModelLayout}: 12 floats per bone
 * (position, rotation, scale, pivot) and 4 flag floats (visible, mirrored, hidden, unused).
 */
public class BoneView implements ModelConfig2 {
    private final BoneDefinition bone;
    private final float[] data;
    /**
     * Index of this bone's first data float, its position x; rotation starts at +3, scale at +6
     * and pivot at +9.
     */
    private final int offset;
    private final float[] flags;
    /**
     * Index of this bone's visible flag; mirrored is at +1 and hidden at +2.
     */
    private final int flagOffset;
    /**
     * Kept apart from the live rotation so BoneAnimationManager.blend can turn rotations about it
     * after the rotation floats have been overwritten.
     */
    private final Vector3f bindRotation;

    public BoneView(BoneDefinition bone, float[] data, int offset, float[] flags, int flagOffset) {
        this.bone = bone;
        this.data = data;
        this.offset = offset;
        this.flags = flags;
        this.flagOffset = flagOffset;
        // Geometry rotations are degrees; in the model space x and y turn the other way, as for
        // animation keyframes (BoundsPair), and x is mirrored, as for positions.
        Vector3f rotation = bone.getRotation();
        // For example, a geometry rotation of (90, 0, 10) degrees becomes (-π/2, 0, about 0.1745)
        // radians.
        this.bindRotation = new Vector3f(-rotation.x, -rotation.y, rotation.z).mul((float) (Math.PI / 180.0));
        Vector3f pivot = bone.getPivot();
        data[offset + 3] = bindRotation.x;
        data[offset + 4] = bindRotation.y;
        data[offset + 5] = bindRotation.z;
        // Unit scale, so a bone that no animation touches keeps its size.
        data[offset + 6] = 1.0F;
        data[offset + 7] = 1.0F;
        data[offset + 8] = 1.0F;
        // For example, a pivot of (2, 24, 0) is stored as (-2, 24, 0).
        data[offset + 9] = -pivot.x;
        data[offset + 10] = pivot.y;
        data[offset + 11] = pivot.z;
        // Only the visible flag is set here; mirrored and hidden keep whatever value the flags
        // array already held.
        flags[flagOffset] = 1.0F;
    }

    @Override public float getPositionX() { return data[offset]; }
    @Override public float getPositionY() { return data[offset + 1]; }
    @Override public float getPositionZ() { return data[offset + 2]; }
    @Override public float getRotationX() { return data[offset + 3]; }
    @Override public float getRotationY() { return data[offset + 4]; }
    @Override public float getRotationZ() { return data[offset + 5]; }
    @Override public float getScaleX() { return data[offset + 6]; }
    @Override public float getScaleY() { return data[offset + 7]; }
    @Override public float getScaleZ() { return data[offset + 8]; }
    @Override public float getPivotX() { return data[offset + 9]; }
    @Override public float getPivotY() { return data[offset + 10]; }
    @Override public float getPivotZ() { return data[offset + 11]; }

    @Override public void setPositionX(float value) { data[offset] = value; }
    @Override public void setPositionY(float value) { data[offset + 1] = value; }
    @Override public void setPositionZ(float value) { data[offset + 2] = value; }
    @Override public void setRotationX(float value) { data[offset + 3] = value; }
    @Override public void setRotationY(float value) { data[offset + 4] = value; }
    @Override public void setRotationZ(float value) { data[offset + 5] = value; }
    @Override public void setScaleX(float value) { data[offset + 6] = value; }
    @Override public void setScaleY(float value) { data[offset + 7] = value; }
    @Override public void setScaleZ(float value) { data[offset + 8] = value; }

    @Override
    public Vector3f getBindRotation() {
        return bindRotation;
    }

    @Override
    public boolean isVisible() {
        // Any non-zero float counts as true, not only 1.
        return flags[flagOffset] != 0.0F;
    }

    @Override
    public void setVisible(boolean visible) {
        flags[flagOffset] = visible ? 1.0F : 0.0F;
    }

    @Override
    public boolean isMirrored() {
        return flags[flagOffset + 1] != 0.0F;
    }

    @Override
    public void setVisibleAndMirrored(boolean visible, boolean mirrored) {
        // Visible goes through setVisible so both flags use the same 1/0 encoding.
        setVisible(visible);
        flags[flagOffset + 1] = mirrored ? 1.0F : 0.0F;
    }

    @Override
    public int getIndex() {
        // The index is the bone name's registry id, not its offset in the arrays, so bones with
        // the same name report the same index.
        return bone.getId();
    }

    @Override
    public boolean isHidden() {
        return flags[flagOffset + 2] != 0.0F;
    }

    @Override
    public void setHidden(boolean hidden) {
        flags[flagOffset + 2] = hidden ? 1.0F : 0.0F;
    }
}
