// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack (host stub, see README).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of poses: a position matrix and the matching normal matrix (joml). */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** translate(double, double, double) */
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** translate(float, float, float) */
    public void m_252880_(float x, float y, float z) {
        poses.getLast().pose.translate(x, y, z);
    }

    /**
     * scale: normals get the inverse scale, so that they stay perpendicular to the surface, times
     * the cube root of the volume change, so that a uniform scale keeps them unit length (it only
     * flips them when negative).
     */
    public void m_85841_(float x, float y, float z) {
        Pose pose = poses.getLast();
        pose.pose.scale(x, y, z);
        if (x == 0.0f || y == 0.0f || z == 0.0f) {
            return;
        }
        float volume = (float) Math.cbrt(x * y * z);
        pose.normal.scale(volume / x, volume / y, volume / z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        Pose pose = poses.getLast();
        pose.pose.rotate(rotation);
        pose.normal.rotate(rotation);
    }

    /** pushPose: the new top starts as a copy of the old one. */
    public void m_85836_() {
        Pose top = poses.getLast();
        poses.addLast(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    /** popPose */
    public void m_85849_() {
        // This stub refuses to pop the last remaining pose and throws; Minecraft's popPose just
        // removes it.
        if (poses.size() == 1) {
            throw new IllegalStateException("popPose on an empty PoseStack");
        }
        poses.removeLast();
    }

    /** last: the top pose (live, not a copy). */
    public Pose m_85850_() {
        return poses.getLast();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose: the position matrix. */
        public Matrix4f m_252922_() {
            return pose;
        }

        /** normal: the normal matrix. */
        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
