package net.minecraft.core;

public interface Position {
    double m_7094_();
    double m_7096_();
    double m_7098_();
}
