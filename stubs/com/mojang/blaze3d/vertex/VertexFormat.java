package com.mojang.blaze3d.vertex;

public class VertexFormat {
    protected VertexFormat() {}
    public enum Mode {
        ;
    }
}
