/*
 * Client-only widget that fills a bar barHeight pixels tall across its full width, then draws its
 * message text over it in white (16777215 is 0xFFFFFF) with the client's font and an inset of 2.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class ColorBarWidget extends AbstractWidget implements ModelMarker {

    private final int barHeight;

    public ColorBarWidget(int x, int y, int barHeight, Component message) {
        // Width and height are fixed at 115 by 15. barHeight only sets how far down the fill
        // reaches, and it can be larger or smaller than 15.
        super(x, y, 115, 15, message);
        this.barHeight = barHeight;
    }

    @Override
    protected void m_87963_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // The bar is barHeight tall from the top edge; the fill colour is a fixed ARGB constant.
        graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.m_5711_(), this.m_252907_() + barHeight, -280804798);
        m_280372_(graphics, Minecraft.m_91087_().f_91062_, 2, 16777215);
    }

    @Override
    protected void m_168797_(NarrationElementOutput narration) {
        m_168802_(narration);
    }
}
