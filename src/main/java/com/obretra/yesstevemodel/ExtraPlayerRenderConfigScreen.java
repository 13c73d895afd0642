/*
 * Screen for placing, sizing and rotating an on-screen preview box. The constructor loads the
 * layout from ModelConfig into local fields. Mouse presses and drags edit those fields, and
 * m_7379_ writes them back. The box has a width of scale and a height of twice scale. A move
 * handle sits on its top-left corner and a resize handle on its bottom-right corner. In compact
 * mode the handles grow and the left button rotates the box.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;

public class ExtraPlayerRenderConfigScreen extends Screen {
    /**
     * The key char is lower-cased before the comparison, so both cases trigger a reset.
     */
    private static final char RESET_KEY = 'r';
    private int boxX;
    private int boxY;
    private float scale;
    private float rotation;
    /**
     * These flags are set by a press on a handle and cleared by any release; m_7979_ reads them to
     * choose what a drag does.
     */
    private boolean dragging = false;
    private boolean resizing = false;
    /**
     * Each handle is a square extending this many pixels on every side of its corner: 5 normally,
     * 16 in compact mode.
     */
    private int handleSize = 5;
    /**
     * The mouse button whose drag rotates the box: 1 by default, 0 in compact mode.
     */
    private int rotateButton = 1;

    public ExtraPlayerRenderConfigScreen() {
        super(Component.m_237113_("YSM Extra Player Render Config GUI"));
        this.boxX = ModelConfig.boxX.get();
        this.boxY = ModelConfig.boxY.get();
        this.scale = ModelConfig.scale.get().floatValue();
        this.rotation = ModelConfig.rotation.get().floatValue();
        if (ClientConfig2.isCompactMode()) {
            this.handleSize = 16;
            this.rotateButton = 0;
        }
    }

    protected void m_7856_() {
        m_169413_();
        // The offset is from the bottom edge. In compact mode, -60 with a height of 20 ends at
        // -40, which keeps the checkbox above the 30-pixel reset button that starts at -35.
        int checkboxYOffset = -30;
        if (ClientConfig2.isCompactMode()) {
            m_142416_(Button.m_253074_(Component.m_237115_("controls.reset"), button -> {
                        resetLayout();
                    }).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 35, 100, 30)
                    .m_253136_());
            checkboxYOffset = -60;
        }
        MutableComponent component = Component.m_237115_("gui.yes_steve_model.hide_or_show");
        int checkboxWidth = this.f_96547_.m_92852_(component) + 24;
        m_142416_(new Checkbox((this.f_96543_ - checkboxWidth) / 2, this.f_96544_ + checkboxYOffset, checkboxWidth, 20,
                component, ModelConfig.hidden.get(), true) {
            @Override
            public void m_5691_() {
                super.m_5691_();
                // The hidden flag goes to config as soon as it is clicked, unlike the layout
                // values.
                ModelConfig.hidden.set(Boolean.valueOf(m_93840_()));
            }
        });
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int boxX = this.boxX;
        int boxY = this.boxY;
        int endX = (int) (boxX + this.scale * 1.0f);
        int endY = (int) (boxY + this.scale * 2.0f);
        graphics.m_280168_().m_85836_();
        // The box is pushed further back as it grows: scale 40 gives a depth of -500 - 50 = -550.
        graphics.m_280168_().m_252880_(0.0f, 0.0f, (-500.0f) - ((50.0f * this.scale) / 40.0f));
        graphics.m_280315_(this.f_96543_ / 2 - 1, -2, this.f_96544_ + 2, -1610612737);
        graphics.m_280656_(-2, this.f_96543_ + 2, this.f_96544_ / 2 - 1, -1610612737);
        graphics.m_280315_(10, -2, this.f_96544_ + 2, -1610612737);
        graphics.m_280315_(this.f_96543_ - 10, -2, this.f_96544_ + 2, -1610612737);
        graphics.m_280656_(-2, this.f_96543_ + 2, 10, -1610612737);
        graphics.m_280656_(-2, this.f_96543_ + 2, this.f_96544_ - 10, -1610612737);
        // These calls draw the outline, then the fill, then the two handle squares.
        graphics.m_280315_(boxX, boxY, endY, -65536);
        graphics.m_280315_(endX, boxY, endY, -65536);
        graphics.m_280656_(boxX, endX, boxY, -65536);
        graphics.m_280656_(boxX, endX, endY, -65536);
        graphics.m_280024_(boxX, boxY, endX, endY, 1342177279, 1342177279);
        graphics.m_280024_(boxX - this.handleSize, boxY - this.handleSize, boxX + this.handleSize, boxY + this.handleSize,
                -16711777, -16711777);
        graphics.m_280024_(endX - this.handleSize, endY - this.handleSize, endX + this.handleSize, endY + this.handleSize,
                -16777057, -16777057);
        int tipY = 15;
        MutableComponent component = Component.m_237115_("gui.yes_steve_model.extra_player_render.tips");
        // Tips wrap at 500 pixels and are right-aligned 15 pixels from the right edge, starting at
        // y 15 and stepping 10 per line.
        for (FormattedCharSequence sequence : this.f_96547_.m_92923_(component, 500)) {
            int width = this.f_96547_.m_92724_(sequence);
            graphics.m_280648_(this.f_96547_, sequence, (this.f_96543_ - 15) - width, tipY, 16777215);
            tipY += 10;
        }
        // The pose is popped first, so the depth shift does not reach the preview, which is given
        // its own depth of -500.
        graphics.m_280168_().m_85849_();
        if (getMinecraft().f_91074_ != null && !ModelConfig.hidden.get()) {
            ClientState.renderPreview(graphics, getMinecraft().f_91074_, this.boxX, this.boxY, this.scale, this.rotation, -500, f_96541_.m_91296_());
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Strict bounds around the top-left corner start a move. With a small scale both handles
        // can overlap and set both flags; resizing then wins in m_7979_.
        boolean inBoxX = this.boxX - this.handleSize < mouseX && mouseX < ((double) (this.boxX + this.handleSize));
        boolean inBoxY = this.boxY - this.handleSize < mouseY && mouseY < ((double) (this.boxY + this.handleSize));
        if (button == 0 && inBoxX && inBoxY) {
            this.dragging = true;
        }
        int endX = (int) (this.boxX + this.scale * 1.0f);
        int endY = (int) (this.boxY + this.scale * 2.0f);
        boolean inHandleX = endX - this.handleSize < mouseX && mouseX < ((double) (endX + this.handleSize));
        boolean inHandleY = endY - this.handleSize < mouseY && mouseY < ((double) (endY + this.handleSize));
        if (button == 0 && inHandleX && inHandleY) {
            this.resizing = true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Any release ends both a move and a resize, whichever button caused it.
        this.dragging = false;
        this.resizing = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Resizing takes precedence over moving, and moving over rotating. Scale is the smaller of
        // the horizontal distance and half the vertical distance from the corner, so the box never
        // passes the cursor: 60 right and 100 down gives min(60, 50) = 50.
        if (this.resizing) {
            // Kept within the ranges of the config spec, which would reset a value outside them.
            this.scale = (float) Math.max(1.0d, Math.min(1000.0d, Math.min(mouseX - this.boxX, (mouseY - this.boxY) / 2.0d)));
            return true;
        }
        if (this.dragging) {
            // The corner jumps to the cursor rather than keeping the grab offset, and both
            // coordinates are clamped at zero.
            this.boxX = Math.max(0, (int) mouseX);
            this.boxY = Math.max(0, (int) mouseY);
            return true;
        }
        if (button == this.rotateButton) {
            // The box turns two degrees per pixel of horizontal drag. Java's % keeps the sign, so
            // the angle stays within (-360, 360) and can be negative.
            this.rotation = (this.rotation + (float) (dragX * 2.0d)) % 360.0f;
            return true;
        }
        return false;
    }

    public boolean m_5534_(char keyChar, int keyCode) {
        if (Character.toLowerCase(keyChar) == RESET_KEY && m_96639_()) {
            resetLayout();
        }
        return super.m_5534_(keyChar, keyCode);
    }

    /**
     * These values stay in fields until m_7379_ saves them.
     */
    private void resetLayout() {
        this.boxX = 10;
        this.boxY = 10;
        this.scale = 40.0f;
        this.rotation = 5.0f;
    }

    public void m_7379_() {
        // All four layout values are saved before closing; the float scale and rotation are
        // widened to double for config.
        ModelConfig.boxX.set(Integer.valueOf(this.boxX));
        ModelConfig.boxY.set(Integer.valueOf(this.boxY));
        ModelConfig.scale.set(Double.valueOf(this.scale));
        ModelConfig.rotation.set(Double.valueOf(this.rotation));
        super.m_7379_();
    }
}
