// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractButton (host stub, see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A widget that does something when pressed (clicked). */
public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** onPress */
    public abstract void m_5691_();

    /** onClick: a click presses the button. */
    @Override
    public void m_5716_(double mouseX, double mouseY) {
        m_5691_();
    }

    /** keyPressed: Enter, Space and keypad Enter press the focused button. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (f_93623_ && f_93624_ && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            // No click sound plays first, unlike the game's button.
            m_5691_();
            return true;
        }
        return false;
    }

    /** renderWidget: a grey box (lighter when hovered) with the message. */
    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int box = m_198029_() ? 0xFF8080A0 : 0xFF606060;
        graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, box);
        int alpha = (int) Math.ceil(f_93625_ * 255.0f) << 24;
        m_280372_(graphics, Minecraft.m_91087_().f_91062_, 2, getFGColor() | alpha);
    }
}
