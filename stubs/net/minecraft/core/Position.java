// Stand-in for Minecraft's net.minecraft.core.Position (host stub, see README).
package net.minecraft.core;

public interface Position {
    double m_7096_(); // x
    double m_7098_(); // y
    double m_7094_(); // z
}
