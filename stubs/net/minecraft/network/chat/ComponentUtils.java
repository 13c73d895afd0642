package net.minecraft.network.chat;

public class ComponentUtils {
    protected ComponentUtils() {}
    public static net.minecraft.network.chat.MutableComponent m_258024_(String a0) { return null; }
}
