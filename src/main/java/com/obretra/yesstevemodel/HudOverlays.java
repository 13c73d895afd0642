/*
 * Registers two overlays drawn above all others. One is a preview of the local player's model,
 * placed, scaled and turned by ModelConfig values. The other is a loading-progress line placed by
 * LoadingStateConfig. Each draws nothing when its inputs are missing.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod's HUD: the extra player render (the player's model in the box that
 * ExtraPlayerRenderConfigScreen places) and the indicator of models still arriving from the server.
 */
@Mod.EventBusSubscriber(value = {Dist.CLIENT}, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "yes_steve_model")
public final class HudOverlays {
    // Gap in pixels between the loading text and the screen edge, used both across and down.
    private static final int MARGIN = 5;

    private HudOverlays() {
    }

    @SubscribeEvent
    public static void onRegisterGuiOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("extra_player_render", HudOverlays::renderExtraPlayer);
        event.registerAboveAll("loading_state", HudOverlays::renderLoadingState);
    }

    /** Unless hidden; not while the config screen is open, which draws the model itself. */
    private static void renderExtraPlayer(ForgeGui gui, GuiGraphics graphics, float partialTick, int width, int height) {
        Minecraft minecraft = gui.getMinecraft();
        // With no local player there is no model to preview.
        if (minecraft.f_91074_ == null || ModelConfig.hidden.get() || minecraft.f_91080_ instanceof ExtraPlayerRenderConfigScreen) {
            return;
        }
        ClientState.renderPreview(graphics, minecraft.f_91074_, ModelConfig.boxX.get(), ModelConfig.boxY.get(),
                ModelConfig.scale.get().floatValue(), ModelConfig.rotation.get().floatValue(), -500, partialTick);
    }

    /** "Loading models: in/all" at the configured corner or edge while the catalogue's models arrive. */
    private static void renderLoadingState(ForgeGui gui, GuiGraphics graphics, float partialTick, int width, int height) {
        Minecraft minecraft = gui.getMinecraft();
        // progress holds {received, total}, and is null when there is no connection. The line
        // disappears once received reaches total, e.g. at 3 of 3.
        int[] progress = minecraft.m_91403_() == null ? null : ClientNetworking.getProgress(minecraft.m_91403_().m_104910_());
        if (progress == null || progress[0] >= progress[1]) {
            return;
        }
        Component text = Component.m_237110_("gui.yes_steve_model.loading_state", progress[0], progress[1]);
        int textWidth = minecraft.f_91062_.m_92852_(text);
        LoadingStateConfig.Position position = LoadingStateConfig.position.get();
        // For example, text 100 wide on a 400-wide screen starts at (400-100)/2 = 150 when centred
        // and at 400-100-5 = 295 when on the right.
        int x = switch (position) {
            case TOP_LEFT, BOTTOM_LEFT -> MARGIN;
            case TOP_CENTER, BOTTOM_CENTER -> (width - textWidth) / 2;
            case TOP_RIGHT, BOTTOM_RIGHT -> width - textWidth - MARGIN;
        };
        // TOP_* positions sit MARGIN below the top. The others put one font line's height ending
        // MARGIN above the bottom.
        int y = position.name().startsWith("TOP") ? MARGIN : height - MARGIN - minecraft.f_91062_.f_92710_;
        // The half-transparent black backdrop extends 2 pixels left, right and above the text, and
        // 1 pixel below its line height.
        graphics.m_280509_(x - 2, y - 2, x + textWidth + 2, y + minecraft.f_91062_.f_92710_ + 1, 0x80000000);
        graphics.m_280614_(minecraft.f_91062_, text, x, y, 0xFFFFFF, true);
    }
}
