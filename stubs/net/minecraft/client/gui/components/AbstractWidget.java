// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget (host stub, see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A rectangle on a screen with a message; it tracks hover and focus and reacts to left clicks. */
public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    /** Forge: the "no foreground colour set" value. */
    public static final int UNSET_FG_COLOR = -1;

    /** width */
    protected int f_93618_;
    /** height */
    protected int f_93619_;
    /** isHovered */
    protected boolean f_93622_;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;
    /** alpha */
    protected float f_93625_ = 1.0f;
    protected int packedFGColor = UNSET_FG_COLOR;
    private int x;
    private int y;
    private Component message;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    /** render: updates the hover state, then draws the widget if visible. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) {
            return;
        }
        // Hover here also needs the widget active, so an inactive one never shows hovered; the
        // game's render tests only the bounds.
        f_93622_ = m_5953_(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    /** renderWidget */
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    /** renderScrollingString: the message centred within the widget less the margin on each side. */
    protected void m_280372_(GuiGraphics graphics, Font font, int margin, int color) {
        // A message too wide is neither scrolled nor clipped, unlike the game's
        // renderScrollingString.
        int centerX = x + margin + (f_93618_ - 2 * margin) / 2;
        graphics.m_280653_(font, m_6035_(), centerX, y + (f_93619_ - font.f_92710_) / 2 + 1, color);
    }

    /** onClick */
    public void m_5716_(double mouseX, double mouseY) {
    }

    /** mouseClicked: a left click on an active, visible widget calls onClick. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && m_93680_(mouseX, mouseY)) {
            // No click sound plays before onClick, unlike the game's widget.
            m_5716_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    /** clicked */
    protected boolean m_93680_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && m_5953_(mouseX, mouseY);
    }

    /** isMouseOver */
    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    /** isHovered */
    public boolean m_274382_() {
        return f_93622_;
    }

    /** isHoveredOrFocused */
    public boolean m_198029_() {
        return f_93622_ || focused;
    }

    @Override
    public boolean m_93696_() {
        return focused;
    }

    @Override
    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    /** getMessage */
    public Component m_6035_() {
        return message;
    }

    /** setMessage */
    public void m_93666_(Component message) {
        this.message = message;
    }

    /** getX */
    public int m_252754_() {
        return x;
    }

    /** getY */
    public int m_252907_() {
        return y;
    }

    /** getWidth */
    public int m_5711_() {
        return f_93618_;
    }

    /** Forge: the text colour, white when active and grey when not, unless one was set. */
    public int getFGColor() {
        if (packedFGColor != UNSET_FG_COLOR) {
            return packedFGColor;
        }
        return f_93623_ ? 0xFFFFFF : 0xA0A0A0;
    }

    /** updateNarration */
    @Override
    public final void m_142291_(NarrationElementOutput output) {
        m_168797_(output);
    }

    /** updateWidgetNarration */
    protected abstract void m_168797_(NarrationElementOutput output);

    /** defaultButtonNarrationText (nothing is narrated in the stand-in) */
    protected void m_168802_(NarrationElementOutput output) {
    }

    /** Class (of an anonymous one, its superclass), message, bounds and state, as the start's screen print shows it. */
    @Override
    public String toString() {
        Class<?> c = getClass().isAnonymousClass() ? getClass().getSuperclass() : getClass();
        return c.getSimpleName() + "[" + (m_6035_() == null ? "" : m_6035_().getString()) + " at " + x + "," + y + " " + f_93618_ + "x"
                + f_93619_ + "]" + (f_93623_ ? "" : " inactive") + (f_93624_ ? "" : " hidden") + (f_93622_ ? " hovered" : "")
                + (focused ? " focused" : "") + state();
    }

    /** What a kind of widget adds to its printed state (stand-in). */
    protected String state() {
        return "";
    }
}
