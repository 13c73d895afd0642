package com.obretra.yesstevemodel;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class IconButton extends ImageButtonBase {
    private static final ResourceLocation iconTexture = new ResourceLocation("yes_steve_model", "texture/icon.png");
    private final int textureU;
    private final int textureV;

    public IconButton(int i, int i2, int i3, int i4, int i5, int i6, Button.OnPress onPress) {
        super(i, i2, i3, i4, Component.m_237119_(), onPress);
        this.textureU = i5;
        this.textureV = i6;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int i, int i2, float f) {
        super.m_87963_(guiGraphics, i, i2, f);
        int i3 = (this.f_93618_ - 16) / 2;
        int i4 = (this.f_93619_ - 16) / 2;
        guiGraphics.m_280411_(iconTexture, m_252754_() + i3, m_252907_() + i4, 16, 16, this.textureU, this.textureV, 16, 16, 256, 256);
    }
}
