package com.obretra.yesstevemodel;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

/**
 * A texture that carries companion textures (normal and specular maps) to register with it.
 */
public interface TextureMapAccess {

    /**
     * Keyed by map kind, so there is at most one texture per PbrMapType.
     */
    Map<PbrMapType, ? extends AbstractTexture> getTextures();
}
