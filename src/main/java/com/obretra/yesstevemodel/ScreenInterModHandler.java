/*
 * Lets another mod supply the download screen. Client-side, at low priority during inter-mod
 * processing, the first message sent to yes_steve_model is checked, and a Screen supplied under
 * the DownloadScreen method is kept. openDownloadScreen then shows that screen, or a new
 * DownloadScreen when none was kept.
 */
package com.obretra.yesstevemodel;

import java.util.Objects;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;

import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = {Dist.CLIENT}, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "yes_steve_model")
public class ScreenInterModHandler {
    private static final String downloadScreenKey = "DownloadScreen";

    @Nullable
    private static Screen pendingScreen;

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onInterModProcess(InterModProcessEvent event) {
        // Does nothing when the mod reports it is unavailable, so pendingScreen stays null.
        if (!YesSteveModel.isAvailable()) return;

        // Only the first message is examined, and later ones are ignored even if they carry a
        // screen.
        InterModComms.getMessages("yes_steve_model").findFirst().ifPresent(message -> {
            if (downloadScreenKey.equals(message.method()) && message.messageSupplier().get() instanceof Screen screen) {
                pendingScreen = screen;
            }
        });
    }

    public static void openDownloadScreen(ScreenContext context) {
        // The fallback screen is built only when no screen was received.
        context.getMinecraft().m_91152_(Objects.requireNonNullElseGet(pendingScreen, () -> new DownloadScreen(context)));
    }
}
