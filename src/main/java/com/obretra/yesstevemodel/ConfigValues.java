/*
 * Defines the client sound volume setting under a sound section and keeps its handle for later
 * reads.
 */
package com.obretra.yesstevemodel;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client sound settings.
 */
public final class ConfigValues {
    /** Volume of model sounds in percent. */
    public static ForgeConfigSpec.DoubleValue volumePercent;

    private ConfigValues() {
    }

    public static void init(ForgeConfigSpec.Builder client) {
        client.push("sound");
        // Stays null until init runs.
        volumePercent = client.comment("Volume of model sounds, in percent").defineInRange("volume", 100.0, 0.0, 100.0);
        client.pop();
    }
}
