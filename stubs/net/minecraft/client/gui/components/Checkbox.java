package net.minecraft.client.gui.components;

public class Checkbox extends net.minecraft.client.gui.components.AbstractButton {
    protected Checkbox() {}
    public Checkbox(int a0, int a1, int a2, int a3, net.minecraft.network.chat.Component a4, boolean a5) {}
    public Checkbox(int a0, int a1, int a2, int a3, net.minecraft.network.chat.Component a4, boolean a5, boolean a6) {}
    public boolean m_93840_() { return false; }
}
