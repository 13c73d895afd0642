// Stand-in for Minecraft's net.minecraft.client.gui.components.Checkbox (host stub, see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A box that toggles when pressed, with its message as label. */
public class Checkbox extends AbstractButton {
    private boolean selected;
    private final boolean showLabel;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        this(x, y, width, height, message, selected, true);
    }

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected, boolean showLabel) {
        super(x, y, width, height, message);
        this.selected = selected;
        this.showLabel = showLabel;
    }

    @Override
    public void m_5691_() {
        selected = !selected;
    }

    @Override
    protected String state() {
        return selected ? " checked" : " unchecked";
    }

    /** selected */
    public boolean m_93840_() {
        return selected;
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        m_168802_(output);
    }

    /** renderWidget: a height-sized box, filled when selected, and the label to its right. */
    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        // Draws two solid rectangles, a square as wide as the widget's height, where Minecraft's
        // Checkbox draws its box from a texture; only the hover colour and the selected fill show
        // the state here.
        graphics.m_280509_(x, y, x + f_93619_, y + f_93619_, m_198029_() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.m_280509_(x + 1, y + 1, x + f_93619_ - 1, y + f_93619_ - 1, selected ? 0xFF40A040 : 0xFF000000);
        if (showLabel) {
            graphics.m_280614_(Minecraft.m_91087_().f_91062_, m_6035_(), x + f_93619_ + 4, y + (f_93619_ - 8) / 2,
                    0xE0E0E0, true);
        }
    }
}
