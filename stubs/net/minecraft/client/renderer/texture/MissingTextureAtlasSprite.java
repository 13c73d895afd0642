package net.minecraft.client.renderer.texture;

public class MissingTextureAtlasSprite {
    protected MissingTextureAtlasSprite() {}
    public static net.minecraft.resources.ResourceLocation m_118071_() { return null; }
    public static net.minecraft.client.renderer.texture.DynamicTexture m_118080_() { return null; }
}
