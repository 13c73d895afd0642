// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem (host stub, see README).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderCall;
import org.joml.Matrix4f;

/**
 * Render state as plain static fields. There is one thread and no GPU: every thread counts as the
 * render thread and recorded calls run at once.
 */
public class RenderSystem {
    private static final Matrix4f projectionMatrix = new Matrix4f();
    private static final Matrix4f modelViewMatrix = new Matrix4f();
    private static boolean blend;
    private static int[] scissor;

    private RenderSystem() {}

    public static void assertOnRenderThread() {
    }

    public static boolean isOnRenderThreadOrInit() {
        return true;
    }

    public static void recordRenderCall(RenderCall call) {
        call.execute();
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Sets nothing; Minecraft sets source-alpha over one-minus-source-alpha, the blend Rasterizer
     * always applies.
     */
    public static void defaultBlendFunc() {
    }

    /** Scissor box in window pixels, origin bottom-left, as GL takes it. */
    public static void enableScissor(int x, int y, int width, int height) {
        scissor = new int[] {x, y, width, height};
    }

    public static void disableScissor() {
        scissor = null;
    }

    /** The scissor box, or null (stand-in accessor). */
    public static int[] scissor() {
        return scissor;
    }

    /** The live projection matrix (callers may set it). */
    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    /** The live model-view matrix (callers may set it). */
    public static Matrix4f getModelViewMatrix() {
        return modelViewMatrix;
    }
}
