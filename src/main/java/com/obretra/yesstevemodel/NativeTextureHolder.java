package com.obretra.yesstevemodel;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;

import org.jetbrains.annotations.NotNull;

/**
 * Texture backed by a native handle; the handle is released through CleanerUtil once this object
 * becomes unreachable, never explicitly.
 */
public class NativeTextureHolder extends AbstractTexture implements TextureMapAccess {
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

    private native void uploadNative();

    private static native void releaseNative(long handle);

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
