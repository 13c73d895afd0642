package com.mojang.blaze3d.platform;

public class Window {
    protected Window() {}
    public int m_85377_() { return 0; }
    public long m_85439_() { return 0L; }
    public int m_85442_() { return 0; }
    public double m_85449_() { return 0d; }
}
