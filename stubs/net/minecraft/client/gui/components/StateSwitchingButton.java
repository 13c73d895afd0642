package net.minecraft.client.gui.components;

public class StateSwitchingButton extends net.minecraft.client.gui.components.AbstractWidget {
    protected StateSwitchingButton() {}
    public StateSwitchingButton(int a0, int a1, int a2, int a3, boolean a4) {}
    public boolean f_94609_;
    public void m_94624_(int a0, int a1, int a2, int a3, net.minecraft.resources.ResourceLocation a4) {}
}
