package net.minecraft.client.gui;

public class Font {
    protected Font() {}
    public int m_92724_(net.minecraft.util.FormattedCharSequence a0) { return 0; }
    public int m_92852_(net.minecraft.network.chat.FormattedText a0) { return 0; }
    public java.util.List<net.minecraft.util.FormattedCharSequence> m_92923_(net.minecraft.network.chat.FormattedText a0, int a1) { return null; }
}
