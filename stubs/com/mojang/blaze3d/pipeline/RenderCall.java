package com.mojang.blaze3d.pipeline;

public interface RenderCall {
}
