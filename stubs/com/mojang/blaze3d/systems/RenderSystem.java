package com.mojang.blaze3d.systems;

public class RenderSystem {
    protected RenderSystem() {}
    public static void assertOnRenderThread() {}
    public static void defaultBlendFunc() {}
    public static void disableBlend() {}
    public static void disableScissor() {}
    public static void enableBlend() {}
    public static void enableScissor(int a0, int a1, int a2, int a3) {}
    public static org.joml.Matrix4f getModelViewMatrix() { return null; }
    public static org.joml.Matrix4f getProjectionMatrix() { return null; }
    public static boolean isOnRenderThreadOrInit() { return false; }
    public static void recordRenderCall(com.mojang.blaze3d.pipeline.RenderCall a0) {}
}
