/*
 * A button that draws its base look and then a 16 by 16 icon, taken from a shared 256 by 256 atlas
 * at the given texture offsets and centered in the button.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class IconButton extends ImageButtonBase {
    private static final ResourceLocation iconTexture = new ResourceLocation("yes_steve_model", "texture/icon.png");
    private final int textureU;
    private final int textureV;

    public IconButton(int x, int y, int width, int height, int textureU, int textureV, Button.OnPress onPress) {
        // The label is empty because the button shows only the icon.
        super(x, y, width, height, Component.m_237119_(), onPress);
        this.textureU = textureU;
        this.textureV = textureV;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.m_87963_(guiGraphics, mouseX, mouseY, partialTick);
        // Centering offset: a 20-pixel-wide button gives (20 - 16) / 2 = 2.
        int offsetX = (this.f_93618_ - 16) / 2;
        int offsetY = (this.f_93619_ - 16) / 2;
        guiGraphics.m_280411_(iconTexture, m_252754_() + offsetX, m_252907_() + offsetY, 16, 16, this.textureU, this.textureV, 16, 16, 256, 256);
    }
}
