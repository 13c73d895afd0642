package com.obretra.yesstevemodel;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod's key mappings: registers them with the game and tells the key handlers whether a key
 * event is one of them.
 */
@Mod.EventBusSubscriber(value = {Dist.CLIENT}, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "yes_steve_model")
public final class KeyMappingUtil {
    private KeyMappingUtil() {
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Each mapping the handlers test with isMatching is registered here, or it is missing from
        // the game's controls.
        event.register(OpenRenderKeyHandler.openRenderKey);
        event.register(DebugAnimationKeyHandler.debugKey);
        event.register(ScreenKeyHandler.modelScreenKey);
        event.register(ScreenKeyHandler.rouletteKey);
    }

    /** Keys act only in a world with no screen open. */
    public static boolean isEnabled() {
        Minecraft minecraft = Minecraft.m_91087_();
        // No player means no world; any open screen, chat included, disables the keys.
        return minecraft.f_91074_ != null && minecraft.f_91080_ == null;
    }

    /** The event's key is the mapping's key, with the mapping's modifier held and in its context. */
    public static boolean isMatching(InputEvent.Key event, KeyMapping mapping) {
        // The event's key code and scan code are both passed on to build the key.
        return mapping.isActiveAndMatches(InputConstants.m_84827_(event.getKey(), event.getScanCode()));
    }
}
