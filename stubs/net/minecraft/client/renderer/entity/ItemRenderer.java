// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer (host stub, see README).
package net.minecraft.client.renderer.entity;

/** Draws items. Nothing is drawn in the stand-in. */
public class ItemRenderer {
    public ItemRenderer() {
    }
}
