package com.obretra.yesstevemodel;

import org.jetbrains.annotations.NotNull;

/**
 * A model drawn as a GUI preview rather than for an entity of the world: it gets the gui_hover and
 * gui_focus tracks, counts time on the client's tick counter and plays no held-item or maid
 * animations.
 */
public interface CustomItemType {
    /** The names the GUI sets: alias = the hover clip, tag = the focus clip. */
    @NotNull ModelNameHolder getNameHolder();

    void setSlimModel(boolean slim);

    boolean allowPreview();

    boolean isPreviewEnabled();
}
