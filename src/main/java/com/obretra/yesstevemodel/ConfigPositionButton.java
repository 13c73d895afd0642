/*
 * A settings button that shows and cycles the loading-state display position kept in
 * LoadingStateConfig.position. Its label is read from the config value on every call, its draw
 * method adds a translated caption beside it, and m_5691_ moves the stored value one step, so the
 * button keeps no position state of its own.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfigPositionButton extends Button {
    public ConfigPositionButton(int x, int y) {
        // The size is fixed at 100 by 20, with an empty component and a press lambda that does
        // nothing; the text shown comes from m_6035_ instead.
        super(x, y, 100, 20, Component.m_237119_(), button -> {
        }, f_252438_);
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.m_87963_(guiGraphics, mouseX, mouseY, partialTick);
        // The caption starts 105 pixels right of the button's x, just past its 100-pixel width,
        // and 6 pixels below its y.
        guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237115_("gui.yes_steve_model.config.loading_state_position"), m_252754_() + 105, m_252907_() + 6, 16777215, false);
    }

    @Override
    public Component m_6035_() {
        return Component.m_237113_(LoadingStateConfig.position.get().name());
    }

    // Cycles through the positions clockwise
    public void m_5691_() {
        switch (LoadingStateConfig.position.get()) {
            case TOP_LEFT:
                LoadingStateConfig.position.set(LoadingStateConfig.Position.TOP_CENTER);
                break;
            case TOP_CENTER:
                LoadingStateConfig.position.set(LoadingStateConfig.Position.TOP_RIGHT);
                break;
            case TOP_RIGHT:
                LoadingStateConfig.position.set(LoadingStateConfig.Position.BOTTOM_RIGHT);
                break;
            case BOTTOM_RIGHT:
                LoadingStateConfig.position.set(LoadingStateConfig.Position.BOTTOM_CENTER);
                break;
            case BOTTOM_CENTER:
                LoadingStateConfig.position.set(LoadingStateConfig.Position.BOTTOM_LEFT);
                break;
            case BOTTOM_LEFT:
                LoadingStateConfig.position.set(LoadingStateConfig.Position.TOP_LEFT);
                break;
        }
    }
}
