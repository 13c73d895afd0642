package net.minecraft.client.gui.screens;

public class Screen implements net.minecraft.client.gui.components.Renderable, net.minecraft.client.gui.components.events.GuiEventListener {
    protected Screen() {}
    public Screen(net.minecraft.network.chat.Component a0) {}
    public net.minecraft.client.Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    public net.minecraft.client.gui.Font f_96547_;
    public net.minecraft.client.Minecraft getMinecraft() { return null; }
    public <T> T m_142416_(T a0) { return null; }
    public void m_169413_() {}
    public void m_7379_() {}
    public static boolean m_96639_() { return false; }
    public void m_7856_() {}
    public void m_88315_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2, float a3) {}
}
