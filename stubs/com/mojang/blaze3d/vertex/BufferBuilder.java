package com.mojang.blaze3d.vertex;

public class BufferBuilder {
    protected BufferBuilder() {}
}
