package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_5534_(char a0, int a1) { return false; }
    default boolean m_6348_(double a0, double a1, int a2) { return false; }
    default boolean m_6375_(double a0, double a1, int a2) { return false; }
    default boolean m_7979_(double a0, double a1, int a2, double a3, double a4) { return false; }
}
