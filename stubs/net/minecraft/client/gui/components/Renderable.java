package net.minecraft.client.gui.components;

public interface Renderable {
    void m_88315_(net.minecraft.client.gui.GuiGraphics a0, int a1, int a2, float a3);
}
