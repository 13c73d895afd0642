package net.minecraft.client.gui.components;

public class AbstractSliderButton extends net.minecraft.client.gui.components.AbstractWidget {
    protected AbstractSliderButton() {}
    public double f_93577_;
    public int m_264270_() { return 0; }
    public int m_264355_() { return 0; }
    public void m_5697_() {}
}
