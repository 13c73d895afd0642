package com.obretra.yesstevemodel;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

public class MeshRenderer {
    public static final int PASS_BASE = 0;
    public static final int PASS_OVERLAY = 1;
    public static final int PASS_EMISSIVE = 2;
    public static final int PASS_TRANSLUCENT = 3;
    /**
     * Shared scratch matrix overwritten on every renderQuads call, so calls must not run on
     * several threads at once.
     */
    private static final Matrix4f projectionModelView = new Matrix4f();

    public static void renderQuads(VertexConsumer vertexConsumer, PoseStack.Pose pose, AnimationSource animationSource, float[] vertexData, float @Nullable [] batchVertexData, int light, int overlay, int textureId, int meshType, float r, float g, float b, float a) {
        // Render state is reset before each batch is drawn.
        RenderStateManager.reset();
        // OptiFine being present forces compat mode regardless of the config value.
        boolean compatMode = OptifineDetector.isOptifinePresent() || (Boolean) ClientConfig.compatMode.get();
        // Stores projection times model-view into the shared matrix, which is passed on as mvp.
        RenderSystem.getProjectionMatrix().mul(RenderSystem.getModelViewMatrix(), projectionModelView);
        boolean useEmissive = ClientState.isEmissive() || ClientState.isTranslucent();
        OO0ooo0OO0000oO0OoO0O0oo(vertexConsumer, pose, projectionModelView, compatMode, animationSource, vertexData, batchVertexData, light, overlay, textureId, meshType, r, g, b, a, useEmissive);
    }

    private static native void OO0ooo0OO0000oO0OoO0O0oo(VertexConsumer vertexConsumer, PoseStack.Pose pose, Matrix4f mvp, boolean compatMode, AnimationSource animationSource, float[] vertexData, float @Nullable [] batchVertexData, int light, int overlay, int textureId, int meshType, float r, float g, float b, float a, boolean useEmissive);

    private static class VertexWriter {
        private static final int FLOATS_PER_VERTEX = 12;
        private static final int INTS_PER_VERTEX = 2;
        private static final int ATTR_POS_X = 0;
        private static final int ATTR_POS_Y = 1;
        private static final int ATTR_POS_Z = 2;
        private static final int ATTR_COLOR_R = 3;
        private static final int ATTR_COLOR_G = 4;
        private static final int ATTR_COLOR_B = 5;
        private static final int ATTR_ALPHA = 6;
        private static final int ATTR_U = 7;
        private static final int ATTR_V = 8;
        private static final int ATTR_NORMAL_X = 9;
        private static final int ATTR_NORMAL_Y = 10;
        private static final int ATTR_NORMAL_Z = 11;
        private static final int FACE_SIDE_FRONT = 0;
        private static final int FACE_SIDE_BACK = 1;

        /**
         * vertexData needs 12 floats and batchVertexData 2 ints per vertex; for example, 10
         * vertices need at least 120 floats and 20 ints.
         */
        public static void writeVertices(VertexConsumer vertexConsumer, int vertexCount, float[] vertexData, int[] batchVertexData) {
            int vertexIndex = 0;
            int dataIndex = 0;
            int batchIndex = 0;

            while (vertexIndex < vertexCount) {
                vertexConsumer.m_5954_(
                        vertexData[dataIndex + ATTR_POS_X],
                        vertexData[dataIndex + ATTR_POS_Y],
                        vertexData[dataIndex + ATTR_POS_Z],
                        vertexData[dataIndex + ATTR_COLOR_R],
                        vertexData[dataIndex + ATTR_COLOR_G],
                        vertexData[dataIndex + ATTR_COLOR_B],
                        vertexData[dataIndex + ATTR_ALPHA],
                        vertexData[dataIndex + ATTR_U],
                        vertexData[dataIndex + ATTR_V],
                        batchVertexData[batchIndex + ATTR_POS_X],
                        batchVertexData[batchIndex + ATTR_POS_Y],
                        vertexData[dataIndex + ATTR_NORMAL_X],
                        vertexData[dataIndex + ATTR_NORMAL_Y],
                        vertexData[dataIndex + ATTR_NORMAL_Z]
                );
                vertexIndex++;
                dataIndex += FLOATS_PER_VERTEX;
                batchIndex += INTS_PER_VERTEX;
            }
        }
    }
}
