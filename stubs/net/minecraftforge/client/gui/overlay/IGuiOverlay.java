// Stand-in for Forge's net.minecraftforge.client.gui.overlay.IGuiOverlay (host stub, see README).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

/** One HUD overlay, drawn after the frame at the GUI size. */
@FunctionalInterface
public interface IGuiOverlay {
    void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight);
}
