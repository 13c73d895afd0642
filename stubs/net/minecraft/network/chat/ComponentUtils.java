// Stand-in for Minecraft's net.minecraft.network.chat.ComponentUtils (host stub, see README).
package net.minecraft.network.chat;

public class ComponentUtils {
    private ComponentUtils() { }

    /** copyOnClickText: the text in square brackets (the click-to-copy action is not modelled) */
    public static MutableComponent m_258024_(String text) { return Component.m_237113_("[" + text + "]"); }
}
