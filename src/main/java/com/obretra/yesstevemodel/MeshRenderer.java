package com.obretra.yesstevemodel;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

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

    public static void renderQuads(VertexConsumer vertexConsumer, PoseStack.Pose pose, AnimationSource animationSource, float[] transforms, float @Nullable [] vectors, int light, int overlay, int textureIndex, int pass, float r, float g, float b, float a) {
        // Render state is reset before each batch is drawn.
        RenderStateManager.reset();
        // OptiFine being present forces compat mode regardless of the config value.
        boolean compatMode = OptifineDetector.isOptifinePresent() || ClientConfig.compatMode.get();
        // Stores projection times model-view into the shared matrix, which is passed on as mvp.
        RenderSystem.getProjectionMatrix().mul(RenderSystem.getModelViewMatrix(), projectionModelView);
        boolean useEmissive = ClientState.isEmissive() || ClientState.isTranslucent();
        renderBones(vertexConsumer, pose, projectionModelView, compatMode, animationSource, transforms, vectors, light, overlay, textureIndex, pass, r, g, b, a, useEmissive);
    }

    /**
     * Draws the cubes of every shown bone, parents first: a bone's matrix is its parent's times
     * the bone's own, built from its 12 floats as {@link ModelPoseTransforms#applyAllTransforms}
     * builds it; a bone that is not visible, or scaled to nothing, hides its subtree. The pack
     * format marks no bone emissive or translucent, so only the base pass draws; while
     * {@link RenderStateManager#getSubtree} names a bone, only the cubes of its subtree are drawn.
     */
    private static void renderBones(VertexConsumer vertexConsumer, PoseStack.Pose pose, Matrix4f mvp, boolean compatMode, AnimationSource animationSource, float[] transforms, float @Nullable [] vectors, int light, int overlay, int textureIndex, int pass, float r, float g, float b, float a, boolean useEmissive) {
        if (pass != PASS_BASE || useEmissive) {
            return;
        }
        List<BoneDefinition> bones = animationSource.getBones();
        Map<String, Integer> indices = new HashMap<>();
        Matrix4f[] matrices = new Matrix4f[bones.size()];
        boolean[] inSubtree = new boolean[bones.size()];
        int subtree = RenderStateManager.getSubtree();
        for (int i = 0; i < bones.size(); i++) {
            BoneDefinition bone = bones.get(i);
            indices.put(bone.getName(), i);
            Integer parent = bone.getParent() == null ? null : indices.get(bone.getParent());
            int o = i * 12;
            if (parent != null && matrices[parent] == null || vectors != null && vectors[i * 4] == 0.0F
                    || transforms[o + 6] == 0.0F && transforms[o + 7] == 0.0F && transforms[o + 8] == 0.0F) {
                continue;
            }
            matrices[i] = (parent == null ? new Matrix4f() : new Matrix4f(matrices[parent]))
                    .translate(-transforms[o] / 16.0F, transforms[o + 1] / 16.0F, transforms[o + 2] / 16.0F)
                    .translate(transforms[o + 9] / 16.0F, transforms[o + 10] / 16.0F, transforms[o + 11] / 16.0F)
                    .rotateZYX(transforms[o + 5], transforms[o + 4], transforms[o + 3])
                    .scale(transforms[o + 6], transforms[o + 7], transforms[o + 8])
                    .translate(-transforms[o + 9] / 16.0F, -transforms[o + 10] / 16.0F, -transforms[o + 11] / 16.0F);
            inSubtree[i] = subtree < 0 || bone.getId() == subtree || parent != null && inSubtree[parent];
            if (inSubtree[i]) {
                for (CubeDefinition cube : bone.getCubes()) {
                    renderCube(vertexConsumer, pose, matrices[i], cube, light, overlay, r, g, b, a);
                }
            }
        }
    }

    /** Outward normals of the faces north, east, south, west, up, down (CubeDefinition's order). */
    private static final float[] FACE_NORMALS = {0, 0, -1, 1, 0, 0, 0, 0, 1, -1, 0, 0, 0, 1, 0, 0, -1, 0};

    /**
     * Each face's corners, x y z (+ the cube's max, - its min): top right, top left, bottom left,
     * bottom right as seen from outside (up and down: +x on the left, the front, -z, at the bottom).
     */
    private static final String[] FACE_CORNERS = {
            "-+-", "++-", "+--", "---", "++-", "+++", "+-+", "+--", "+++", "-++", "--+", "+-+",
            "-++", "-+-", "---", "--+", "-++", "+++", "++-", "-+-", "--+", "+-+", "+--", "---"};

    /**
     * One cube, its x mirrored from the geometry file as the bones' is (from -(origin + size) to
     * -origin), grown by its inflate and turned about its own pivot; the corners take u1, u0, u0,
     * u1 and v0, v0, v1, v1 of the face's rectangle.
     */
    private static void renderCube(VertexConsumer consumer, PoseStack.Pose pose, Matrix4f bone, CubeDefinition cube, int light, int overlay, float r, float g, float b, float a) {
        Matrix4f matrix = new Matrix4f(bone);
        Vector3f pivot = cube.getPivot(), rotation = cube.getRotation();
        if (pivot != null && rotation != null) {
            float toRadians = (float) (Math.PI / 180.0);
            matrix.translate(-pivot.x / 16.0F, pivot.y / 16.0F, pivot.z / 16.0F)
                    .rotateZYX(rotation.z * toRadians, -rotation.y * toRadians, -rotation.x * toRadians)
                    .translate(pivot.x / 16.0F, -pivot.y / 16.0F, -pivot.z / 16.0F);
        }
        Matrix4f position = new Matrix4f(pose.m_252922_()).mul(matrix);
        Matrix3f normal = new Matrix3f(pose.m_252943_()).mul(matrix.normal(new Matrix3f()));
        Vector3f origin = cube.getOrigin(), size = cube.getSize();
        float inflate = cube.getInflate();
        float[][] bounds = {{-(origin.x + size.x) - inflate, origin.y - inflate, origin.z - inflate},
                {-origin.x + inflate, origin.y + size.y + inflate, origin.z + size.z + inflate}};
        float[] uv = cube.getUv();
        float[] data = new float[24 * VertexWriter.FLOATS_PER_VERTEX];
        int[] ints = new int[24 * VertexWriter.INTS_PER_VERTEX];
        Vector3f at = new Vector3f();
        for (int face = 0; face < 6; face++) {
            Vector3f n = normal.transform(new Vector3f(FACE_NORMALS[face * 3], FACE_NORMALS[face * 3 + 1], FACE_NORMALS[face * 3 + 2])).normalize();
            for (int corner = 0; corner < 4; corner++) {
                int v = face * 4 + corner, f = v * VertexWriter.FLOATS_PER_VERTEX;
                String c = FACE_CORNERS[v];
                position.transformPosition(bounds[c.charAt(0) == '+' ? 1 : 0][0] / 16.0F, bounds[c.charAt(1) == '+' ? 1 : 0][1] / 16.0F,
                        bounds[c.charAt(2) == '+' ? 1 : 0][2] / 16.0F, at);
                float[] vertex = {at.x, at.y, at.z, r, g, b, a, uv[face * 4 + (corner == 0 || corner == 3 ? 2 : 0)],
                        uv[face * 4 + (corner < 2 ? 1 : 3)], n.x, n.y, n.z};
                System.arraycopy(vertex, 0, data, f, vertex.length);
                ints[v * 2] = overlay;
                ints[v * 2 + 1] = light;
            }
        }
        VertexWriter.writeVertices(consumer, 24, data, ints);
    }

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
         * vertexData needs 12 floats and overlayAndLight 2 ints per vertex; for example, 10
         * vertices need at least 120 floats and 20 ints.
         */
        public static void writeVertices(VertexConsumer vertexConsumer, int vertexCount, float[] vertexData, int[] overlayAndLight) {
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
                        overlayAndLight[batchIndex + ATTR_POS_X],
                        overlayAndLight[batchIndex + ATTR_POS_Y],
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
