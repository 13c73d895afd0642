package net.minecraft.network.chat;

public class MutableComponent implements net.minecraft.network.chat.Component {
    protected MutableComponent() {}
    public net.minecraft.network.chat.MutableComponent m_130946_(String a0) { return null; }
    public net.minecraft.network.chat.MutableComponent m_7220_(net.minecraft.network.chat.Component a0) { return null; }
}
