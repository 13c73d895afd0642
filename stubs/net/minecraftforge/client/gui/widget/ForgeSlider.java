package net.minecraftforge.client.gui.widget;

public class ForgeSlider extends net.minecraft.client.gui.components.AbstractSliderButton {
    protected ForgeSlider() {}
    public ForgeSlider(int a0, int a1, int a2, int a3, net.minecraft.network.chat.Component a4, net.minecraft.network.chat.Component a5, double a6, double a7, double a8, double a9, int a10, boolean a11) {}
}
