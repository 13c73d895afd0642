package net.minecraft.core;

public enum Direction {
    ;
    public int m_122416_() { return 0; }
    public net.minecraft.core.Direction m_122424_() { return null; }
    public int m_122429_() { return 0; }
    public int m_122431_() { return 0; }
}
