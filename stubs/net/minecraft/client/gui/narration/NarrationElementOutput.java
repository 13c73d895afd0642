// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarrationElementOutput (host stub, see README).
package net.minecraft.client.gui.narration;

/** Where a widget puts its narration. Nothing is narrated in the stand-in. */
public interface NarrationElementOutput {
}
