package com.obretra.yesstevemodel;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Model selection and extra player render settings. syncEnabled is read by the server, so it lives
 * in the common spec; the rest belong to the client spec.
 */
public final class ModelConfig {
    /** Server: accept model selection requests from clients. */
    public static ForgeConfigSpec.BooleanValue syncEnabled;
    /** Client: keep expressions local instead of relaying them through the server. */
    public static ForgeConfigSpec.BooleanValue syncDisabled;
    public static ForgeConfigSpec.IntValue boxX;
    public static ForgeConfigSpec.IntValue boxY;
    public static ForgeConfigSpec.DoubleValue scale;
    public static ForgeConfigSpec.DoubleValue rotation;
    /** True hides the extra player render. */
    public static ForgeConfigSpec.BooleanValue hidden;

    private ModelConfig() {
    }

    public static void init(ForgeConfigSpec.Builder common, ForgeConfigSpec.Builder client) {
        common.push("model");
        syncEnabled = common.comment("Accept model selection requests from players").define("sync_enabled", true);
        common.pop();
        client.push("model");
        syncDisabled = client.comment("Do not send expression changes to the server").define("sync_disabled", false);
        client.pop();
        client.push("extra_player_render");
        // Non-negative with no upper bound. Forge corrects a value outside a range when it reads
        // the file.
        boxX = client.defineInRange("box_x", 10, 0, Integer.MAX_VALUE);
        boxY = client.defineInRange("box_y", 10, 0, Integer.MAX_VALUE);
        // Scale is 1 to 1000 with default 40. Rotation is -360 to 360 with default 5.
        scale = client.defineInRange("scale", 40.0, 1.0, 1000.0);
        rotation = client.defineInRange("rotation", 5.0, -360.0, 360.0);
        // Stored as extra_player_render.hide in the client config.
        hidden = client.comment("Hide the extra player render").define("hide", false);
        client.pop();
    }
}
