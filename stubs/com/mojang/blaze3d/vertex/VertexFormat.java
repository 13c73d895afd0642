// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexFormat (host stub, see README).
package com.mojang.blaze3d.vertex;

/** A vertex layout, known here only by name. */
public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Minecraft's Mode also has DEBUG_LINES and DEBUG_LINE_STRIP.
     */
    public enum Mode {
        LINES,
        LINE_STRIP,
        TRIANGLES,
        TRIANGLE_STRIP,
        TRIANGLE_FAN,
        QUADS
    }
}
