package net.minecraft.client.gui.components;

public class AbstractButton extends net.minecraft.client.gui.components.AbstractWidget {
    protected AbstractButton() {}
    public void m_5691_() {}
}
