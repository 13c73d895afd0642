package com.obretra.yesstevemodel;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Base of the mod's own screens that can lead to the download screen, which returns to them.
 */
public abstract class ScreenContext extends Screen {
    /**
     * Adds nothing of its own; it marks screens the download screen can return to.
     */
    protected ScreenContext(Component title) {
        super(title);
    }
}
