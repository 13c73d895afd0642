// Stand-in for Minecraft's com.mojang.blaze3d.pipeline.RenderCall (host stub, see README).
package com.mojang.blaze3d.pipeline;

/** A piece of work queued for the render thread. */
@FunctionalInterface
public interface RenderCall {
    void execute();
}
