package net.minecraft.client;

public class OptionInstance<T> {
    protected OptionInstance() {}
    public T m_231551_() { return null; }
}
