// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureManager (host stub, see README).
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/** The registered textures by location. Registering loads the texture; one that fails to load is replaced by the missing texture. */
public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();
    private final ResourceManager resourceManager;

    public TextureManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    /** register */
    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        try {
            texture.m_6704_(resourceManager);
        } catch (IOException e) {
            texture = MissingTextureAtlasSprite.m_118080_();
        }
        AbstractTexture old = byPath.put(location, texture);
        // A replaced missing texture is released too in this stub; Minecraft leaves the shared
        // missing texture alone.
        if (old != null && old != texture) {
            old.m_117964_();
        }
    }

    /** getTexture(location): the registered texture, else the location's PNG, registered now. */
    public AbstractTexture m_118506_(ResourceLocation location) {
        if (!byPath.containsKey(location)) {
            m_118495_(location, new SimpleTexture(location));
        }
        return byPath.get(location);
    }

    /** getTexture(location, fallback) */
    public AbstractTexture m_174786_(ResourceLocation location, AbstractTexture fallback) {
        return byPath.getOrDefault(location, fallback);
    }

    /** release: forgets the texture and frees its id. */
    public void m_118513_(ResourceLocation location) {
        AbstractTexture texture = byPath.remove(location);
        if (texture != null && texture != MissingTextureAtlasSprite.m_118080_()) {
            texture.m_117964_();
        }
    }
}
