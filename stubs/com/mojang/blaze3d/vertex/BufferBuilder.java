// Stand-in for Minecraft's com.mojang.blaze3d.vertex.BufferBuilder (host stub, see README).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the vertices it is given instead of filling a GPU buffer. Elements not given keep their
 * defaults: white, uv 0, no overlay, no light, zero normal.
 */
public class BufferBuilder implements VertexConsumer {
    /** One finished vertex; colour is packed ARGB. */
    public record Vertex(float x, float y, float z, int color, float u, float v, int overlay, int light,
                         float nx, float ny, float nz) {}

    private final List<Vertex> vertices = new ArrayList<>();
    private float x, y, z, u, v, nx, ny, nz;
    private int color = 0xFFFFFFFF;
    private int overlay;
    private int light;
    private boolean building;

    /**
     * The capacity is ignored, where Minecraft's builder allocates a native buffer of that many
     * bytes.
     */
    public BufferBuilder(int capacity) {
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        if (building) {
            throw new IllegalStateException("vertex started before the previous endVertex");
        }
        building = true;
        this.x = (float) x;
        this.y = (float) y;
        this.z = (float) z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        this.color = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        this.overlay = u & 0xFFFF | v << 16;
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        this.light = u & 0xFFFF | v << 16;
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        this.nx = x;
        this.ny = y;
        this.nz = z;
        return this;
    }

    @Override
    public void m_5752_() {
        if (!building) {
            throw new IllegalStateException("endVertex without a vertex");
        }
        vertices.add(new Vertex(x, y, z, color, u, v, overlay, light, nx, ny, nz));
        building = false;
        color = 0xFFFFFFFF;
        u = v = nx = ny = nz = 0.0f;
        overlay = light = 0;
    }

    /** The finished vertices so far (stand-in accessor). */
    public List<Vertex> vertices() {
        return vertices;
    }

    /** Hands out the finished vertices and starts empty again (stand-in accessor). */
    public List<Vertex> takeVertices() {
        List<Vertex> done = List.copyOf(vertices);
        vertices.clear();
        return done;
    }
}
