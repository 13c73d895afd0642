package net.minecraft.client.renderer.texture;

public class TextureManager {
    protected TextureManager() {}
    public void m_118495_(net.minecraft.resources.ResourceLocation a0, net.minecraft.client.renderer.texture.AbstractTexture a1) {}
    public void m_118513_(net.minecraft.resources.ResourceLocation a0) {}
    public net.minecraft.client.renderer.texture.AbstractTexture m_174786_(net.minecraft.resources.ResourceLocation a0, net.minecraft.client.renderer.texture.AbstractTexture a1) { return null; }
}
