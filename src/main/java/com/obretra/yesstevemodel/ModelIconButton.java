/*
 * A 20 by 20 button that draws a 16 by 16 icon centred on it and toggles whether the player's
 * current model is in the player's model-data set. Drawing and toggling both need the local player
 * and both capabilities; if any is missing, only the base button is drawn and a press does
 * nothing.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ModelIconButton extends ImageButtonBase {

    private static final ResourceLocation iconTexture = new ResourceLocation("yes_steve_model", "texture/icon.png");

    /**
     * The action passed to the base class does nothing.
     */
    public ModelIconButton(int x, int y) {
        super(x, y, 20, 20, Component.m_237119_(), button -> {
        });
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.m_87963_(guiGraphics, mouseX, mouseY, partialTick);
        // Centres the 16-pixel icon: with the value of 20 set in the constructor, (20 - 16) / 2 =
        // 2.
        int offsetX = (this.f_93618_ - 16) / 2;
        int offsetY = (this.f_93619_ - 16) / 2;
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        if (localPlayer != null) {
            localPlayer.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(animationStore -> {
                localPlayer.getCapability(ModelDataProvider.capability).ifPresent(modelData -> {
                    if (modelData.containsEntry(animationStore.getModelName())) {
                        // The icon sheet is 256 by 256; u 16 picks the second 16-pixel cell, shown
                        // when the model is in the set, and u 0 the first.
                        guiGraphics.m_280411_(iconTexture, this.m_252754_() + offsetX, this.m_252907_() + offsetY, 16, 16, 16.0f, 0.0f, 16, 16, 256, 256);
                    } else {
                        guiGraphics.m_280411_(iconTexture, this.m_252754_() + offsetX, this.m_252907_() + offsetY, 16, 16, 0.0f, 0.0f, 16, 16, 256, 256);
                    }
                });
            });
        }
    }

    public void m_5691_() {
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        if (localPlayer != null) {
            localPlayer.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(animationStore -> {
                localPlayer.getCapability(ModelDataProvider.capability).ifPresent(modelData -> {
                    String modelName = animationStore.getModelName();
                    // The local set is changed before the server is told, so the icon updates at
                    // once whatever the server does; an entry present is removed with an unstar
                    // packet, otherwise added with a star packet.
                    if (modelData.containsEntry(modelName)) {
                        modelData.removeEntry(modelName);
                        NetworkHandler2.sendToServer(ModelPacketFactory.unstar(modelName));
                    } else {
                        modelData.addEntry(modelName);
                        NetworkHandler2.sendToServer(ModelPacketFactory.star(modelName));
                    }
                });
            });
        }
    }
}
