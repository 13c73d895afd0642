package net.minecraft.client;

public class Options {
    protected Options() {}
    public net.minecraft.client.OptionInstance<Integer> m_231837_() { return null; }
    public net.minecraft.client.CameraType m_92176_() { return null; }
}
