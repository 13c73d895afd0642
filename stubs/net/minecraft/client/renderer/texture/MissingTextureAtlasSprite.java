// Stand-in for Minecraft's net.minecraft.client.renderer.texture.MissingTextureAtlasSprite (host stub, see README).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** The "missing" texture used in place of one that cannot be found. */
public final class MissingTextureAtlasSprite {
    private static final ResourceLocation LOCATION = new ResourceLocation("minecraft", "missingno");
    private static DynamicTexture texture;

    private MissingTextureAtlasSprite() {}

    /** getLocation */
    public static ResourceLocation m_118071_() {
        return LOCATION;
    }

    /** getTexture: one shared 16x16 texture. */
    public static DynamicTexture m_118080_() {
        if (texture == null) {
            texture = new DynamicTexture(16, 16, false);
        }
        return texture;
    }
}
