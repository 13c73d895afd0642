package com.obretra.yesstevemodel;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMaps;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.awt.image.BufferedImage;
import java.nio.IntBuffer;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.BufferUtils;

/**
 * Texture whose image is kept by handle; the image is released through CleanerUtil once this
 * object becomes unreachable, never explicitly.
 */
public class NativeTextureHolder extends AbstractTexture implements TextureMapAccess {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong();
    /**
     * The image of each live holder by handle. It stays after an upload: the texture can be
     * registered, and so loaded, again after an expiry.
     */
    private static final Long2ObjectMap<BufferedImage> IMAGES = Long2ObjectMaps.synchronize(new Long2ObjectOpenHashMap<>());

    private final long handle;

    private Map<PbrMapType, NativeTextureHolder> textures;

    public NativeTextureHolder(long handle) {
        this.textures = Reference2ReferenceMaps.emptyMap();
        this.handle = handle;
        CleanerUtil.register(this, Long.valueOf(handle), NativeTextureHolder::releaseNative);
    }

    /**
     * GL calls must run on the render thread, so off-thread reloads are queued with
     * recordRenderCall instead of run directly.
     */
    public void m_6704_(@NotNull ResourceManager resourceManager) {
        if (!RenderSystem.isOnRenderThreadOrInit()) {
            RenderSystem.recordRenderCall(this::bindAndLoad);
        } else {
            bindAndLoad();
        }
    }

    /**
     * Binding must come before uploadNative, which writes into whatever texture is currently
     * bound.
     */
    private void bindAndLoad() {
        GlStateManager._bindTexture(m_117963_());
        uploadNative();
    }

    /**
     * A texture of the image, with its normal and specular maps as children.
     */
    public static NativeTextureHolder create(BufferedImage image, Map<PbrMapType, BufferedImage> maps) {
        long handle = NEXT_HANDLE.incrementAndGet();
        IMAGES.put(handle, image);
        NativeTextureHolder holder = new NativeTextureHolder(handle);
        Map<PbrMapType, NativeTextureHolder> children = new EnumMap<>(PbrMapType.class);
        maps.forEach((type, map) -> children.put(type, create(map, Map.of())));
        holder.setTextures(children);
        return holder;
    }

    /** Fills the bound texture with the image (GL_BGRA / 8_8_8_8_REV ints are ARGB). */
    private void uploadNative() {
        BufferedImage image = IMAGES.get(handle);
        if (image != null) {
            int width = image.getWidth(), height = image.getHeight();
            IntBuffer pixels = BufferUtils.createIntBuffer(width * height).put(image.getRGB(0, 0, width, height, null, 0, width)).flip();
            GlStateManager._texImage2D(0x0DE1, 0, 0x1908, width, height, 0, 0x80E1, 0x8367, pixels);
        }
    }

    /** Runs after the holder is collected: frees the image only (the GL texture goes with its registration). */
    private static void releaseNative(long handle) {
        IMAGES.remove(handle);
    }

    /**
     * Stores an unmodifiable copy, so later changes to the passed map are not seen.
     */
    private void setTextures(Map<PbrMapType, NativeTextureHolder> textures) {
        this.textures = Reference2ReferenceMaps.unmodifiable(new Reference2ReferenceOpenHashMap<>(textures));
    }

    @Override
    public Map<PbrMapType, ? extends AbstractTexture> getTextures() {
        return this.textures;
    }
}
