package com.obretra.yesstevemodel;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * LOW_BANDWIDTH is read by the server (common spec); the remembered model choice is the client's.
 */
public final class ModelContext {
    /** Server: true uses the slower player state updates and sends no animation parameters. */
    public static ForgeConfigSpec.BooleanValue LOW_BANDWIDTH;
    /** Client: the model and texture the player chose last, asked for again on joining a server. */
    public static ForgeConfigSpec.ConfigValue<String> CURRENT_MODEL;
    public static ForgeConfigSpec.ConfigValue<String> CURRENT_TEXTURE;

    private ModelContext() {
    }

    public static void init(ForgeConfigSpec.Builder common, ForgeConfigSpec.Builder client) {
        common.push("sync");
        // Stored as sync.low_bandwidth in the common config, off unless set.
        LOW_BANDWIDTH = common.comment("Send player state less often and without animation parameters").define("low_bandwidth", false);
        common.pop();
        client.push("model");
        // Both default to "default", the same name ModelCapability uses for the default model and
        // texture.
        CURRENT_MODEL = client.define("current_model", "default");
        CURRENT_TEXTURE = client.define("current_texture", "default");
        client.pop();
    }
}
