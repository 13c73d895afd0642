// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractSliderButton (host stub, see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A horizontal slider holding a value in 0..1 that clicking or dragging sets from the mouse x. */
public abstract class AbstractSliderButton extends AbstractWidget {
    /** value */
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    /** getTextureY: the bar's row in the widget texture (private in vanilla; Forge widens it). */
    protected int m_264355_() {
        return m_93696_() ? 20 : 0;
    }

    /** getHandleTextureY: the handle's row in the widget texture (private in vanilla; Forge widens it). */
    protected int m_264270_() {
        return m_198029_() ? 60 : 40;
    }

    /** updateMessage */
    protected abstract void m_5695_();

    /** applyValue */
    protected abstract void m_5697_();

    /** onClick */
    @Override
    public void m_5716_(double mouseX, double mouseY) {
        setValueFromMouse(mouseX);
    }

    /** mouseDragged: a left drag moves the value along. */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0 && f_93623_ && f_93624_) {
            setValueFromMouse(mouseX);
            return true;
        }
        return false;
    }

    @Override
    protected String state() {
        return String.format(" value %.3f", f_93577_);
    }

    /** The position to keep for a wanted one: clamped to 0..1 (ForgeSlider also snaps it to its step). */
    protected double snap(double position) {
        return Math.max(0.0, Math.min(1.0, position));
    }

    private void setValueFromMouse(double mouseX) {
        double value = snap((mouseX - (m_252754_() + 4)) / (f_93618_ - 8));
        if (value != f_93577_) {
            f_93577_ = value;
            m_5697_();
        }
        m_5695_();
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        m_168802_(output);
    }

    /** renderWidget: the bar, the handle at the value, and the message. */
    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF404040);
        int handleX = x + (int) (f_93577_ * (f_93618_ - 8));
        // The message is not drawn, unlike the game's slider, which draws it over the bar.
        graphics.m_280509_(handleX, y, handleX + 8, y + f_93619_, m_198029_() ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
