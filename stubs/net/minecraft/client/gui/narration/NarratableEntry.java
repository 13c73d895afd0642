// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarratableEntry (host stub, see README).
package net.minecraft.client.gui.narration;

/** A screen element that can narrate itself. */
public interface NarratableEntry {
    /** updateNarration */
    void m_142291_(NarrationElementOutput output);
}
