package net.minecraft.client.gui;

public class GuiGraphics {
    protected GuiGraphics() {}
    public void m_280024_(int a0, int a1, int a2, int a3, int a4, int a5) {}
    public void m_280120_(int a0, int a1, int a2, int a3, int a4, int a5, int a6) {}
    public void m_280163_(net.minecraft.resources.ResourceLocation a0, int a1, int a2, float a3, float a4, int a5, int a6, int a7, int a8) {}
    public com.mojang.blaze3d.vertex.PoseStack m_280168_() { return null; }
    public void m_280315_(int a0, int a1, int a2, int a3) {}
    public void m_280364_(net.minecraft.client.gui.Font a0, net.minecraft.util.FormattedCharSequence a1, int a2, int a3, int a4) {}
    public void m_280398_(net.minecraft.resources.ResourceLocation a0, int a1, int a2, int a3, float a4, float a5, int a6, int a7, int a8, int a9) {}
    public void m_280411_(net.minecraft.resources.ResourceLocation a0, int a1, int a2, int a3, int a4, float a5, float a6, int a7, int a8, int a9, int a10) {}
    public void m_280509_(int a0, int a1, int a2, int a3, int a4) {}
    public int m_280614_(net.minecraft.client.gui.Font a0, net.minecraft.network.chat.Component a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public int m_280648_(net.minecraft.client.gui.Font a0, net.minecraft.util.FormattedCharSequence a1, int a2, int a3, int a4) { return 0; }
    public int m_280649_(net.minecraft.client.gui.Font a0, net.minecraft.util.FormattedCharSequence a1, int a2, int a3, int a4, boolean a5) { return 0; }
    public void m_280653_(net.minecraft.client.gui.Font a0, net.minecraft.network.chat.Component a1, int a2, int a3, int a4) {}
    public void m_280656_(int a0, int a1, int a2, int a3) {}
    public void m_280666_(net.minecraft.client.gui.Font a0, java.util.List<net.minecraft.network.chat.Component> a1, int a2, int a3) {}
}
