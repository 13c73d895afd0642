package net.minecraft.client.renderer;

public class RenderStateShard {
    protected RenderStateShard() {}
    public void m_110185_() {}
    public void m_110188_() {}
}
