// Stand-in for Minecraft's com.mojang.blaze3d.platform.Window (host stub, see README).
package com.mojang.blaze3d.platform;

/** A window that is never opened: a size, a GUI scale and a refresh rate. */
public class Window {
    /** Handle reported in place of a GLFW window pointer. */
    public static final long HANDLE = 1L;

    private final int width;
    private final int height;
    /**
     * Fixed at 2 with no setter, unlike Minecraft, where setGuiScale changes it.
     */
    private double guiScale = 2.0;
    private int refreshRate = 60;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getRefreshRate */
    public int m_85377_() {
        return refreshRate;
    }

    /** getWindow: the GLFW handle. */
    public long m_85439_() {
        return HANDLE;
    }

    /** getWidth (framebuffer pixels) */
    public int m_85441_() {
        return width;
    }

    /** getHeight (framebuffer pixels) */
    public int m_85442_() {
        return height;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        return (int) Math.ceil(width / guiScale);
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return (int) Math.ceil(height / guiScale);
    }

    /** getGuiScale */
    public double m_85449_() {
        return guiScale;
    }
}
