// Stand-in for the GPU (no host class of its own; host stub, see README): the one rasterizer of frames and GUI images.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.client.renderer.RenderType;
import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Draws vertices into an ARGB image with a depth buffer: positions through RenderSystem's projection and
 * model-view matrices, quads as two triangles, lines as lines, colour times the bound texture (nearest
 * texel), alpha blended, depth test "less or equal", clipped to RenderSystem's scissor. While one is active,
 * every buffer source's ended batch is drawn into it, its render type's setup binding the texture.
 */
public final class Rasterizer {
    private static Rasterizer active;

    public final int width;
    public final int height;
    private final int[] argb;
    private final float[] depth;
    /** Per render type: vertex count and pixel bounds of what was drawn. */
    private final Map<String, float[]> drawn = new LinkedHashMap<>();

    public Rasterizer(int width, int height, int background) {
        this.width = width;
        this.height = height;
        this.argb = new int[width * height];
        this.depth = new float[width * height];
        java.util.Arrays.fill(argb, background);
        clearDepth();
    }

    /** Makes r the target of ended batches (null: batches are only recorded). */
    public static void setActive(Rasterizer r) {
        active = r;
    }

    /** Draws an ended batch into the active rasterizer; false when none is active. */
    public static boolean drawIfActive(RenderType type, List<Vertex> vertices) {
        if (active == null) {
            return false;
        }
        type.m_110185_();
        try {
            active.draw(type.m_173186_(), vertices, GlStateManager.texImage(GlStateManager.boundTexture()), type.toString());
        } finally {
            type.m_110188_();
        }
        return true;
    }

    public void clearDepth() {
        java.util.Arrays.fill(depth, Float.POSITIVE_INFINITY);
    }

    /** One line per render type drawn: vertex count and the pixel bounds of its vertices in front of the eye. */
    public List<String> summary() {
        return drawn.entrySet().stream().map(e -> {
            float[] s = e.getValue();
            return e.getKey() + ": " + (int) s[0] + " vertices, " + (s[1] > s[3] ? "none in front"
                    : String.format("x %.0f..%.0f y %.0f..%.0f", s[1], s[3], s[2], s[4]));
        }).toList();
    }

    /** Draws vertices in the given mode; tex null draws the vertex colours alone. */
    public void draw(VertexFormat.Mode mode, List<Vertex> vs, GlStateManager.TexImage tex, String name) {
        Matrix4f mvp = new Matrix4f(RenderSystem.getProjectionMatrix()).mul(RenderSystem.getModelViewMatrix());
        int n = vs.size();
        float[][] p = new float[n][];
        float[] s = drawn.computeIfAbsent(name, k -> new float[] {0, Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE});
        s[0] += n;
        for (int i = 0; i < n; i++) {
            Vertex v = vs.get(i);
            Vector4f c = mvp.transform(new Vector4f(v.x(), v.y(), v.z(), 1.0f));
            if (c.w > 1.0e-4f) {
                p[i] = new float[] {(c.x / c.w + 1.0f) * 0.5f * width, (1.0f - c.y / c.w) * 0.5f * height, c.z / c.w, 1.0f / c.w};
                s[1] = Math.min(s[1], p[i][0]);
                s[2] = Math.min(s[2], p[i][1]);
                s[3] = Math.max(s[3], p[i][0]);
                s[4] = Math.max(s[4], p[i][1]);
            }
        }
        switch (mode) {
            case QUADS -> {
                for (int i = 0; i + 3 < n; i += 4) {
                    triangle(p, vs, tex, i, i + 1, i + 2);
                    triangle(p, vs, tex, i, i + 2, i + 3);
                }
            }
            case TRIANGLES -> {
                for (int i = 0; i + 2 < n; i += 3) {
                    triangle(p, vs, tex, i, i + 1, i + 2);
                }
            }
            case LINES -> {
                for (int i = 0; i + 1 < n; i += 2) {
                    line(p[i], p[i + 1], vs.get(i).color(), vs.get(i + 1).color());
                }
            }
            default -> { // LINE_STRIP (the strips and fans of triangles are not used)
                for (int i = 0; i + 1 < n; i++) {
                    line(p[i], p[i + 1], vs.get(i).color(), vs.get(i + 1).color());
                }
            }
        }
    }

    private void triangle(float[][] p, List<Vertex> vs, GlStateManager.TexImage tex, int ia, int ib, int ic) {
        float[] a = p[ia], b = p[ib], c = p[ic];
        if (a == null || b == null || c == null) {
            return;
        }
        float area = edge(a, b, c[0], c[1]);
        if (Math.abs(area) < 1.0e-9f) {
            return;
        }
        int[] clip = clip();
        int x0 = Math.max(clip[0], (int) Math.floor(Math.min(a[0], Math.min(b[0], c[0]))));
        int x1 = Math.min(clip[2] - 1, (int) Math.ceil(Math.max(a[0], Math.max(b[0], c[0]))));
        int y0 = Math.max(clip[1], (int) Math.floor(Math.min(a[1], Math.min(b[1], c[1]))));
        int y1 = Math.min(clip[3] - 1, (int) Math.ceil(Math.max(a[1], Math.max(b[1], c[1]))));
        Vertex va = vs.get(ia), vb = vs.get(ib), vc = vs.get(ic);
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                float px = x + 0.5f, py = y + 0.5f;
                float w0 = edge(b, c, px, py) / area, w1 = edge(c, a, px, py) / area, w2 = 1.0f - w0 - w1;
                if (w0 < 0 || w1 < 0 || w2 < 0) {
                    continue;
                }
                float z = w0 * a[2] + w1 * b[2] + w2 * c[2];
                // perspective-correct weights for colour and texture
                float q0 = w0 * a[3], q1 = w1 * b[3], q2 = w2 * c[3], q = q0 + q1 + q2;
                q0 /= q;
                q1 /= q;
                q2 /= q;
                int color = 0;
                for (int shift = 0; shift < 32; shift += 8) {
                    float ch = q0 * (va.color() >>> shift & 0xFF) + q1 * (vb.color() >>> shift & 0xFF) + q2 * (vc.color() >>> shift & 0xFF);
                    color |= Math.min(255, Math.round(ch)) << shift;
                }
                if (tex != null) {
                    int tu = (int) Math.floor((q0 * va.u() + q1 * vb.u() + q2 * vc.u()) * tex.width());
                    int tv = (int) Math.floor((q0 * va.v() + q1 * vb.v() + q2 * vc.v()) * tex.height());
                    color = multiply(color, tex.argb()[Math.floorMod(tv, tex.height()) * tex.width() + Math.floorMod(tu, tex.width())]);
                }
                plot(x, y, z, color);
            }
        }
    }

    private static float edge(float[] a, float[] b, float x, float y) {
        return (b[0] - a[0]) * (y - a[1]) - (b[1] - a[1]) * (x - a[0]);
    }

    private void line(float[] a, float[] b, int ca, int cb) {
        if (a == null || b == null) {
            return;
        }
        int[] clip = clip();
        int steps = (int) Math.ceil(Math.max(Math.abs(b[0] - a[0]), Math.abs(b[1] - a[1])));
        for (int i = 0; i <= steps; i++) {
            float t = steps == 0 ? 0 : (float) i / steps;
            int x = (int) Math.floor(a[0] + (b[0] - a[0]) * t), y = (int) Math.floor(a[1] + (b[1] - a[1]) * t);
            if (x >= clip[0] && y >= clip[1] && x < clip[2] && y < clip[3]) {
                plot(x, y, a[2] + (b[2] - a[2]) * t, t < 0.5f ? ca : cb);
            }
        }
    }

    /** The drawable pixel box x0, y0, x1, y1: the image, or RenderSystem's scissor (given bottom-up). */
    private int[] clip() {
        int[] s = RenderSystem.scissor();
        if (s == null) {
            return new int[] {0, 0, width, height};
        }
        return new int[] {Math.max(0, s[0]), Math.max(0, height - s[1] - s[3]), Math.min(width, s[0] + s[2]), Math.min(height, height - s[1])};
    }

    private void plot(int x, int y, float z, int color) {
        int i = y * width + x;
        int alpha = color >>> 24;
        if (alpha == 0 || z < -1.0f || z > 1.0f || z > depth[i] + 1.0e-6f) {
            return;
        }
        depth[i] = z;
        int dst = argb[i];
        int outA = alpha + (dst >>> 24) * (255 - alpha) / 255;
        int out = outA << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            int mixed = ((color >>> shift & 0xFF) * alpha + (dst >>> shift & 0xFF) * (255 - alpha)) / 255;
            out |= mixed << shift;
        }
        argb[i] = out;
    }

    private static int multiply(int a, int b) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            out |= ((a >>> shift & 0xFF) * (b >>> shift & 0xFF) / 255) << shift;
        }
        return out;
    }

    /** Writes the image as a PNG. */
    public void write(Path file) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, argb, 0, width);
        if (file.getParent() != null) {
            Files.createDirectories(file.getParent());
        }
        ImageIO.write(image, "png", file.toFile());
    }
}
