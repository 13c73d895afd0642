/*
 * A checkbox bound to a boolean Forge config value. Its label comes from the key
 * gui.yes_steve_model.config.<name> and it starts checked or unchecked to match the value. Each
 * press flips the stored value.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigCheckbox extends Checkbox {

    private final ForgeConfigSpec.BooleanValue configValue;

    public ConfigCheckbox(int pX, int pY, String name, ForgeConfigSpec.BooleanValue value) {
        // Size is fixed at 400 by 20.
        super(pX, pY, 400, 20, Component.m_237115_("gui.yes_steve_model.config." + name), value.get());
        this.configValue = value;
    }

    @Override
    public void m_5691_() {
        super.m_5691_();
        // Inverts the stored value, so box and config stay matched only while nothing else changes
        // the value.
        this.configValue.set(!this.configValue.get());
    }

}
