// Stand-in for Minecraft's com.mojang.blaze3d.platform.GlStateManager (host stub, see README).
package com.mojang.blaze3d.platform;

import java.nio.IntBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * No OpenGL here: the texture binding is kept as plain static state, and each texture's uploaded
 * pixels in memory, by texture id.
 */
public class GlStateManager {
    private static int boundTexture;
    private static final Map<Integer, TexImage> images = new ConcurrentHashMap<>();

    /** A texture's pixels as uploaded: width × height ints, ARGB, row by row (stand-in). */
    public record TexImage(int width, int height, int[] argb) {
    }

    private GlStateManager() {}

    public static void _bindTexture(int id) {
        boundTexture = id;
    }

    /** The texture id last bound (stand-in accessor). */
    public static int boundTexture() {
        return boundTexture;
    }

    /**
     * Uploads level 0 of the bound texture; pixels are taken as ARGB ints (the GL_BGRA /
     * GL_UNSIGNED_INT_8_8_8_8_REV layout), null gives a blank image.
     */
    public static void _texImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, IntBuffer pixels) {
        // Target, border, format and type are ignored, where GL honours them; only level 0 is
        // kept, and other mip levels are dropped.
        if (level == 0) {
            int[] argb = new int[width * height];
            if (pixels != null) {
                pixels.duplicate().get(argb);
            }
            images.put(boundTexture, new TexImage(width, height, argb));
        }
    }

    public static void _deleteTexture(int id) {
        images.remove(id);
    }

    /** The pixels uploaded to a texture id, or null (stand-in accessor). */
    public static TexImage texImage(int id) {
        return images.get(id);
    }
}
