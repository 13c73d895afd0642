// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer (host stub, see README).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/** Receives vertices element by element; endVertex closes each one. */
public interface VertexConsumer {
    /** vertex(x, y, z): starts a vertex. */
    VertexConsumer m_5483_(double x, double y, double z);

    /** color(r, g, b, a) in 0..255 */
    VertexConsumer m_6122_(int r, int g, int b, int a);

    /** uv: texture coordinates. */
    VertexConsumer m_7421_(float u, float v);

    /** overlayCoords(u, v) */
    VertexConsumer m_7122_(int u, int v);

    /** uv2(u, v): light coordinates. */
    VertexConsumer m_7120_(int u, int v);

    /** normal(x, y, z) */
    VertexConsumer m_5601_(float x, float y, float z);

    /** endVertex */
    void m_5752_();

    /** color(r, g, b, a) in 0..1 */
    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return m_6122_((int) (r * 255.0f), (int) (g * 255.0f), (int) (b * 255.0f), (int) (a * 255.0f));
    }

    /** vertex(matrix, x, y, z): the position transformed by the matrix. */
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f p = matrix.transform(new Vector4f(x, y, z, 1.0f));
        return m_5483_(p.x(), p.y(), p.z());
    }

    /** normal(matrix, x, y, z): the normal transformed by the normal matrix. */
    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        Vector3f n = matrix.transform(new Vector3f(x, y, z));
        return m_5601_(n.x(), n.y(), n.z());
    }

    /**
     * vertex: one whole vertex at once. Colour in 0..1; overlay and light are packed as
     * u | v << 16.
     */
    default void m_5954_(float x, float y, float z, float r, float g, float b, float a, float u, float v,
                         int overlay, int light, float nx, float ny, float nz) {
        m_5483_(x, y, z);
        m_85950_(r, g, b, a);
        m_7421_(u, v);
        m_7122_(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
        m_7120_(light & 0xFFFF, light >> 16 & 0xFFFF);
        m_5601_(nx, ny, nz);
        m_5752_();
    }
}
