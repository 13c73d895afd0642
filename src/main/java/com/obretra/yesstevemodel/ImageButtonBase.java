/*
 * A flat button: it fills its bounds with one of two fixed colours chosen by the highlighted flag,
 * draws a one-pixel outline while m_198029_ reports true, and then draws the label text. The
 * tooltip is never drawn by this render pass. The owning screen must call renderTooltip, which
 * shows it only while f_93622_ is set.
 */
package com.obretra.yesstevemodel;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ImageButtonBase extends Button {

    /**
     * Chooses between the two fill colours in m_87963_, and stays false until setHighlighted
     * changes it.
     */
    private boolean highlighted = false;

    /**
     * Null until a setTooltip overload runs, and while it is null renderTooltip draws nothing. The
     * list overload stores the caller's own list.
     */
    private List<Component> tooltip;

    public ImageButtonBase(
            int x,
            int y,
            int width,
            int height,
            Component displayString,
            OnPress handler
    ) {
        super(x, y, width, height, displayString, handler, f_252438_);
    }

    public ImageButtonBase setTooltip(String tooltip) {
        // Wraps the string as a single-entry list so both overloads fill the same field, and
        // returns this for chaining.
        this.tooltip = Collections.singletonList(Component.m_237115_(tooltip));
        return this;
    }

    public ImageButtonBase setTooltip(List<Component> tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public void renderTooltip(GuiGraphics gui, Screen screen, int x, int y) {
        if (f_93622_ && this.tooltip != null) {
            gui.m_280666_(screen.getMinecraft().f_91062_, this.tooltip, x, y);
        }
    }

    @Override
    public void m_87963_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font fontRenderer = minecraft.f_91062_;
        if (this.highlighted) {
            gui.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -14774017, -14774017);
        } else {
            gui.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -12369342, -12369342);
        }
        if (this.m_198029_()) {
            // These four one-pixel strips (left, top, right, bottom) form an outline inside the
            // bounds. The side strips skip the rows the top and bottom strips cover. For example,
            // at x 10 with width 20, the right strip spans 29 to 30.
            gui.m_280024_(this.m_252754_(), this.m_252907_() + 1, this.m_252754_() + 1, this.m_252907_() + this.f_93619_ - 1, -790560, -790560);
            gui.m_280024_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + 1, -790560, -790560);
            gui.m_280024_(this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_ - 1, -790560, -790560);
            gui.m_280024_(this.m_252754_(), this.m_252907_() + this.f_93619_ - 1, this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, -790560, -790560);
        }
        this.m_280372_(gui, fontRenderer, 2, 15986656);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
