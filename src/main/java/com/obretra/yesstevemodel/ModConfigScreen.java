/*
 * Builds one checkbox per boolean setting in a centred column. The rows step down 24 pixels from y
 * 30, and a position button sits below the last checkbox.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The mod's config screen (Mods list, Config): the client settings, each saved as it changes;
 * closing it returns to the screen that opened it.
 */
public class ModConfigScreen extends Screen {
    private final Screen parent;

    public ModConfigScreen(Screen parent) {
        super(Component.m_237115_("gui.yes_steve_model.config.title"));
        this.parent = parent;
    }

    protected void m_7856_() {
        // Centres a 400-pixel column; at a screen width of 854, x is (854 - 400) / 2 = 227.
        int x = (this.f_96543_ - 400) / 2;
        int y = 30;
        m_142416_(new ConfigCheckbox(x, y, "disable_arm_render", ClientConfig.DISABLE_ARM_RENDER));
        m_142416_(new ConfigCheckbox(x, y += 24, "disable_custom_arm", ClientConfig.DISABLE_CUSTOM_ARM));
        m_142416_(new ConfigCheckbox(x, y += 24, "compat_mode", ClientConfig.compatMode));
        m_142416_(new ConfigCheckbox(x, y += 24, "show_model_name", ClientConfig.showModelName));
        m_142416_(new ConfigCheckbox(x, y += 24, "sync_disabled", ModelConfig.syncDisabled));
        m_142416_(new ConfigCheckbox(x, y += 24, "compact_mode", ClientConfig2.compactMode));
        // y is not advanced here since no row follows: after five += steps y is 150, so the button
        // sits at 174.
        m_142416_(new ConfigPositionButton(x, y + 24));
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The title is drawn before super, so widgets paint over it.
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public void m_7379_() {
        this.f_96541_.m_91152_(this.parent);
    }
}
