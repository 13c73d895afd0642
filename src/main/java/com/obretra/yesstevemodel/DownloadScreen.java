package com.obretra.yesstevemodel;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The screen reached from the model screen's download button when no other mod supplied one: it
 * tells where model packs go and leads back to the screen it came from.
 */
public class DownloadScreen extends Screen {
    private final ScreenContext parent;

    public DownloadScreen(ScreenContext parent) {
        super(Component.m_237115_("gui.yes_steve_model.download.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // A 100 by 20 button, centred across the screen and 20 below the middle. On a 400-wide
        // screen its left edge sits at 150.
        m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), button -> m_7379_())
                .m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ / 2 + 20, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Title at 30 above the middle and tips at 10 above, both centred, drawn before the
        // widgets.
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 30, 0xFFFFFF);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("gui.yes_steve_model.download.tips"), this.f_96543_ / 2, this.f_96544_ / 2 - 10, 0xAAAAAA);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // The back button calls this too, so both return to the parent screen.
        this.f_96541_.m_91152_(this.parent);
    }
}
