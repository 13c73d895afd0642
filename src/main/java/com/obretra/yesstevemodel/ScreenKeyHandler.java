/*
 * Listens to client key input on the Forge bus and opens a screen when one of its two keys is
 * pressed. The model key always opens a new PlayerModelScreen. The wheel key goes to the maid
 * helper when the maid integration is loaded and its check passes, and otherwise to a
 * RouletteScreen built on the player's animation capability.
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

/**
 * The keys of the model screen (Alt+Y) and of the extra-animation wheel (Alt+Z): the wheel key
 * opens the wheel of one's own maid under the crosshair, else the player's own.
 */
@Mod.EventBusSubscriber(value = {Dist.CLIENT})
public class ScreenKeyHandler {
    // IN_GAME keeps both keys inactive while a screen is open, so RouletteScreen closes itself on
    // the wheel key through its own key handler.
    public static final KeyMapping modelScreenKey = new KeyMapping("key.yes_steve_model.open_model_screen.desc", KeyConflictContext.IN_GAME, KeyModifier.ALT, InputConstants.Type.KEYSYM, 89, "key.category.yes_steve_model");
    public static final KeyMapping rouletteKey = new KeyMapping("key.yes_steve_model.open_roulette.desc", KeyConflictContext.IN_GAME, KeyModifier.ALT, InputConstants.Type.KEYSYM, 90, "key.category.yes_steve_model");

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Action 1 is a GLFW press, so releases and key repeats open nothing.
        if (!YesSteveModel.isAvailable() || !KeyMappingUtil.isEnabled() || event.getAction() != 1) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        // The model key is tested first, so if both keys are bound the same, the model screen
        // opens.
        if (KeyMappingUtil.isMatching(event, modelScreenKey)) {
            minecraft.m_91152_(new PlayerModelScreen());
        } else if (KeyMappingUtil.isMatching(event, rouletteKey)) {
            if (EntityModelHelper.isTouhouMaidLoaded() && MaidTargetHelper.isLookingAtOwnMaid()) {
                MaidTargetHelper.openMaidInventory();
            } else {
                // Without the capability the key does nothing.
                minecraft.f_91074_.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> minecraft.m_91152_(new RouletteScreen(store)));
            }
        }
    }
}
