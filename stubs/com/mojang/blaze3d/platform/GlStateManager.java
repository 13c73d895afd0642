package com.mojang.blaze3d.platform;

public class GlStateManager {
    protected GlStateManager() {}
    public static void _bindTexture(int a0) {}
}
