/*
 * Client-only Forge listener that opens ExtraPlayerRenderConfigScreen from a key press. onKeyInput
 * exits early unless YesSteveModel reports availability, KeyMappingUtil reports enabled, the event
 * is a press, and KeyMappingUtil matches it to openRenderKey. Only when every check passes is a
 * new screen instance handed to the client.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = {Dist.CLIENT})
public class OpenRenderKeyHandler {

    // Binding active only in game, with Alt as the default modifier and key code 80, labelled by
    // the given translation keys.
    public static final KeyMapping openRenderKey = new KeyMapping("key.yes_steve_model.open_extra_player_render.desc", KeyConflictContext.IN_GAME, KeyModifier.ALT, InputConstants.Type.KEYSYM, 80, "key.category.yes_steve_model");

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        if (!KeyMappingUtil.isEnabled()) {
            return;
        }
        // GLFW action 1 is a press, so releases (0) and repeats (2) never open the screen.
        if (event.getAction() != 1 || !KeyMappingUtil.isMatching(event, openRenderKey)) {
            return;
        }
        Minecraft.m_91087_().m_91152_(new ExtraPlayerRenderConfigScreen());
    }
}
