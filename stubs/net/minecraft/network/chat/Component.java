package net.minecraft.network.chat;

public interface Component extends net.minecraft.network.chat.FormattedText {
    default String m_130668_(int a0) { return null; }
    static net.minecraft.network.chat.MutableComponent m_237110_(String a0, Object... a1) { return null; }
    static net.minecraft.network.chat.MutableComponent m_237113_(String a0) { return null; }
    static net.minecraft.network.chat.MutableComponent m_237115_(String a0) { return null; }
    static net.minecraft.network.chat.MutableComponent m_237119_() { return null; }
}
