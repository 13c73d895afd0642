package net.minecraft.client.renderer.texture;

public class AbstractTexture {
    public AbstractTexture() {}
    public int m_117963_() { return 0; }
    public void m_6704_(net.minecraft.server.packs.resources.ResourceManager a0) {}
}
