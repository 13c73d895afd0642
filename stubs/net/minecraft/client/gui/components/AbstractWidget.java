package net.minecraft.client.gui.components;

public abstract class AbstractWidget implements net.minecraft.client.gui.components.Renderable, net.minecraft.client.gui.components.events.GuiEventListener {
    protected AbstractWidget() {}
    public AbstractWidget(int a0, int a1, int a2, int a3, net.minecraft.network.chat.Component a4) {}
    public int f_93618_;
    public int f_93619_;
    public boolean f_93622_;
    public float f_93625_;
    public void m_168802_(net.minecraft.client.gui.narration.NarrationElementOutput a0) {}
    public boolean m_198029_() { return false; }
    public int m_252754_() { return 0; }
    public int m_252907_() { return 0; }
    public boolean m_274382_() { return false; }
    public void m_280372_(net.minecraft.client.gui.GuiGraphics a0, net.minecraft.client.gui.Font a1, int a2, int a3) {}
    public int m_5711_() { return 0; }
    public net.minecraft.network.chat.Component m_6035_() { return null; }
    public void m_88315_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2, float a3) { m_87963_(a0, a1, a2, a3); }
    protected void m_87963_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2, float a3) {}
    public boolean m_93680_(double a0, double a1) { return false; }
    public boolean m_93696_() { return false; }
    public void m_168797_(net.minecraft.client.gui.narration.NarrationElementOutput a0) {}
    public void m_5716_(double a0, double a1) {}
}
