/*
 * Holds the client config value for where the loading indicator is drawn; init sets it up under
 * the gui section.
 */
package com.obretra.yesstevemodel;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client: where the model loading indicator is drawn.
 */
public final class LoadingStateConfig {
    /**
     * Null until init has run.
     */
    public static ForgeConfigSpec.EnumValue<Position> position;

    private LoadingStateConfig() {
    }

    public static void init(ForgeConfigSpec.Builder client) {
        client.push("gui");
        // Stored as gui.loading_state_position, defaulting to TOP_LEFT.
        position = client.comment("Position of the model loading indicator").defineEnum("loading_state_position", Position.TOP_LEFT);
        client.pop();
    }

    public enum Position {
        TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_CENTER, BOTTOM_LEFT
    }
}
