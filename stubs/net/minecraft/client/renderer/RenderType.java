package net.minecraft.client.renderer;

public class RenderType extends net.minecraft.client.renderer.RenderStateShard {
    protected RenderType() {}
    public RenderType(String a0, com.mojang.blaze3d.vertex.VertexFormat a1, com.mojang.blaze3d.vertex.VertexFormat.Mode a2, int a3, boolean a4, boolean a5, Runnable a6, Runnable a7) {}
    public boolean m_110405_() { return false; }
    public static net.minecraft.client.renderer.RenderType m_110473_(net.minecraft.resources.ResourceLocation a0) { return null; }
    public int m_110507_() { return 0; }
    public com.mojang.blaze3d.vertex.VertexFormat m_110508_() { return null; }
    public com.mojang.blaze3d.vertex.VertexFormat.Mode m_173186_() { return null; }
    public static net.minecraft.client.renderer.RenderType m_173247_() { return null; }
    public boolean m_5492_() { return false; }
    public java.util.Optional<net.minecraft.client.renderer.RenderType> m_7280_() { return null; }
}
