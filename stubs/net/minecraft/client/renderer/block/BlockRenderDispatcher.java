// Stand-in for Minecraft's net.minecraft.client.renderer.block.BlockRenderDispatcher (host stub, see README).
package net.minecraft.client.renderer.block;

/** Draws blocks. Nothing is drawn in the stand-in. */
public class BlockRenderDispatcher {
    public BlockRenderDispatcher() {
    }
}
