package com.obretra.yesstevemodel;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Compact (touch) layout of the config screens: bigger handles and rotation with the left button.
 */
public final class ClientConfig2 {
    /**
     * Null until init has run; isCompactMode needs init first.
     */
    public static ForgeConfigSpec.BooleanValue compactMode;

    private ClientConfig2() {
    }

    public static void init(ForgeConfigSpec.Builder client) {
        // Shares the "gui" section with ClientConfig's show_model_name.
        client.push("gui");
        compactMode = client.comment("Touch friendly layout of the config screens").define("compact_mode", false);
        client.pop();
    }

    public static boolean isCompactMode() {
        return compactMode.get();
    }
}
