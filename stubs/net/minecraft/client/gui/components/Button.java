package net.minecraft.client.gui.components;

public class Button extends net.minecraft.client.gui.components.AbstractButton {
    protected Button() {}
    public Button(int a0, int a1, int a2, int a3, net.minecraft.network.chat.Component a4, net.minecraft.client.gui.components.Button.OnPress a5, net.minecraft.client.gui.components.Button.CreateNarration a6) {}
    public static net.minecraft.client.gui.components.Button.CreateNarration f_252438_;
    public static net.minecraft.client.gui.components.Button.Builder m_253074_(net.minecraft.network.chat.Component a0, net.minecraft.client.gui.components.Button.OnPress a1) { return null; }
    public static class Builder {
        protected Builder() {}
        public net.minecraft.client.gui.components.Button.Builder m_252987_(int a0, int a1, int a2, int a3) { return null; }
        public net.minecraft.client.gui.components.Button m_253136_() { return null; }
    }
    public interface CreateNarration {
    }
    public interface OnPress {
    }
}
