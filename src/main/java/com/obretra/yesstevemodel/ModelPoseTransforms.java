/*
 * Applies one ModelConfig2 or a chain of them to a PoseStack. Position and pivot values are
 * divided by 16 before translating. Full application translates, moves to the pivot, rotates,
 * scales, then moves back, so rotation and scale act about the pivot. applyTransformChain does
 * this for every config but the last, which keeps its pivot offset.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ModelPoseTransforms {
    public static void applyTranslation(PoseStack poseStack, ModelConfig2 modelConfig2) {
        // Only X is negated; for example positionX 8 translates by -0.5 while positionY 8
        // translates by +0.5.
        poseStack.m_252880_(-(modelConfig2.getPositionX() / 16.0f), modelConfig2.getPositionY() / 16.0f, modelConfig2.getPositionZ() / 16.0f);
    }

    public static void applyRotation(PoseStack poseStack, ModelConfig2 modelConfig2) {
        // All-zero angles skip building the quaternion and the pose multiplication entirely.
        if (modelConfig2.getRotationZ() != 0.0f || modelConfig2.getRotationX() != 0.0f || modelConfig2.getRotationY() != 0.0f) {
            Quaternionf quaternionf = new Quaternionf();
            // JOML's rotateZYX takes angles in radians and applies the Z, Y and X rotations in
            // that order.
            quaternionf.rotateZYX(modelConfig2.getRotationZ(), modelConfig2.getRotationY(), modelConfig2.getRotationX());
            poseStack.m_252781_(quaternionf);
        }
    }

    public static boolean applyScale(PoseStack poseStack, ModelConfig2 modelConfig2) {
        float scaleX = modelConfig2.getScaleX();
        float scaleY = modelConfig2.getScaleY();
        float scaleZ = modelConfig2.getScaleZ();
        poseStack.m_85841_(scaleX, scaleY, scaleZ);
        // Scale is applied regardless; true is returned only when all three axes are zero, so a
        // single zero axis returns false.
        return scaleX == 0.0f && scaleY == 0.0f && scaleZ == 0.0f;
    }

    public static void applyOrigin(PoseStack poseStack, ModelConfig2 modelConfig2) {
        poseStack.m_252880_(modelConfig2.getPivotX() / 16.0f, modelConfig2.getPivotY() / 16.0f, modelConfig2.getPivotZ() / 16.0f);
    }

    public static void undoOrigin(PoseStack poseStack, ModelConfig2 modelConfig2) {
        poseStack.m_252880_(-(modelConfig2.getPivotX() / 16.0f), -(modelConfig2.getPivotY() / 16.0f), -(modelConfig2.getPivotZ() / 16.0f));
    }

    public static void applyPivotRotation(PoseStack poseStack, ModelConfig2 modelConfig2) {
        applyOrigin(poseStack, modelConfig2);
        applyRotation(poseStack, modelConfig2);
    }

    public static boolean applyAllTransforms(PoseStack poseStack, ModelConfig2 modelConfig2) {
        applyTranslation(poseStack, modelConfig2);
        applyOrigin(poseStack, modelConfig2);
        applyRotation(poseStack, modelConfig2);
        boolean collapsed = applyScale(poseStack, modelConfig2);
        undoOrigin(poseStack, modelConfig2);
        return collapsed;
    }

    /**
     * Every entry except the last gets the full, pivot-undone transform, and the return value is
     * true if any of those collapsed to zero scale. The last entry skips undoOrigin and its scale
     * result is ignored. An empty list makes chain.get(-1) throw IndexOutOfBoundsException.
     */
    public static boolean applyTransformChain(PoseStack poseStack, List<ModelConfig2> chain) {
        boolean collapsed = false;
        for (int i = 0; i < chain.size() - 1; i++) {
            if (applyAllTransforms(poseStack, chain.get(i))) {
                collapsed = true;
            }
        }
        ModelConfig2 modelConfig2 = chain.get(chain.size() - 1);
        applyTranslation(poseStack, modelConfig2);
        applyOrigin(poseStack, modelConfig2);
        applyRotation(poseStack, modelConfig2);
        applyScale(poseStack, modelConfig2);
        return collapsed;
    }

    /**
     * Computes inverse(reference) times matrix, expressing matrix relative to reference; passing
     * the same matrix twice yields identity. reference is copied first and left unchanged.
     */
    public static Matrix4f relativeMatrix(Matrix4f matrix, Matrix4f reference) {
        Matrix4f result = new Matrix4f(reference);
        result.invert();
        result.mul(matrix);
        return result;
    }
}
