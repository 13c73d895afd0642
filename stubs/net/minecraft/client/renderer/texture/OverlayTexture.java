package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    protected OverlayTexture() {}
    public static int m_118088_(float a0) { return 0; }
    public static int m_118093_(int a0, int a1) { return 0; }
    public static int m_118096_(boolean a0) { return 0; }
}
