// Stand-in for Minecraft's com.mojang.blaze3d.platform.GlStateManager (host stub, see README).
package com.mojang.blaze3d.platform;

/** No OpenGL here: only the texture binding is kept, as plain static state. */
public class GlStateManager {
    private static int boundTexture;

    private GlStateManager() {}

    public static void _bindTexture(int id) {
        boundTexture = id;
    }

    /** The texture id last bound (stand-in accessor). */
    public static int boundTexture() {
        return boundTexture;
    }
}
