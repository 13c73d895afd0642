/*
 * Declares the client options in the "render" and "gui" sections. The static fields stay null
 * until init has run on a builder.
 */
package com.obretra.yesstevemodel;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client render options.
 */
public final class ClientConfig {
    public static ForgeConfigSpec.BooleanValue DISABLE_ARM_RENDER;
    public static ForgeConfigSpec.BooleanValue DISABLE_CUSTOM_ARM;
    public static ForgeConfigSpec.BooleanValue compatMode;
    public static ForgeConfigSpec.BooleanValue showModelName;

    private ClientConfig() {
    }

    /**
     * Each define lands in the section pushed last, so the keys become render.disable_arm_render,
     * render.disable_custom_arm, render.compat_mode and gui.show_model_name. Each push needs its
     * pop before the next section begins.
     */
    public static void init(ForgeConfigSpec.Builder client) {
        client.push("render");
        DISABLE_ARM_RENDER = client.comment("Draw the vanilla first person arm instead of the model's").define("disable_arm_render", false);
        DISABLE_CUSTOM_ARM = client.comment("Let other mods draw their own first person arm").define("disable_custom_arm", false);
        compatMode = client.comment("Render through the plain vertex path").define("compat_mode", false);
        client.pop();
        client.push("gui");
        showModelName = client.comment("Show model ids instead of their names").define("show_model_name", false);
        client.pop();
    }
}
