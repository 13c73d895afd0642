/*
 * Replaces the first-person arm drawing with the player's custom model arm when the mod is
 * available and neither config flag turns it off. For the local player whose animation capability
 * is loaded and has a current model entry, the model info's first-person arm flags pick which arm
 * is drawn. The arm renderer from ClientEventHandler then draws it with the event's pose stack,
 * buffers and light. The event is canceled afterwards so the default arm is not drawn as well.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ArmRenderHandler {
    @SubscribeEvent
    public static void onRenderArm(RenderArmEvent event) {
        if (!YesSteveModel.isAvailable()) {
            return;
        }
        if (ClientConfig.DISABLE_ARM_RENDER.get()) {
            return;
        }
        if (ClientConfig.DISABLE_CUSTOM_ARM.get()) {
            return;
        }
        if (event.getPlayer() instanceof LocalPlayer localPlayer) {
            localPlayer.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> {
                if (!store.isLoaded()) {
                    return;
                }
                HumanoidArm humanoidArm = event.getArm();
                AnimationContext modelEntry = store.getCurrentKey();
                if (modelEntry == null) {
                    return;
                }
                // When the arm is off for this model, the method returns without canceling, so the
                // default arm still renders.
                if (shouldRenderArm(humanoidArm, modelEntry.getInfo().getFirstPersonArms())) {
                    PoseStack poseStack = event.getPoseStack();
                    MultiBufferSource multiBufferSource = event.getMultiBufferSource();
                    float partialTick = Minecraft.m_91087_().getPartialTick();
                    // Frames built during the hand pass are first-person frames.
                    ClientState.setFirstPerson(true);
                    try {
                        ClientEventHandler.getArmRenderer().render(localPlayer, modelEntry, store, humanoidArm, poseStack, multiBufferSource, event.getPackedLight(), partialTick);
                    } finally {
                        // Reset in finally so a render that throws does not leave later frames
                        // flagged as first-person.
                        ClientState.setFirstPerson(false);
                    }
                    event.setCanceled(true);
                }
            });
        }
    }

    /**
     * LEFT reads leftArm; every other arm value falls through to rightArm.
     */
    private static boolean shouldRenderArm(HumanoidArm humanoidArm, ModelDefinition3 modelDefinition3) {
        return (humanoidArm == HumanoidArm.LEFT) ? modelDefinition3.leftArm : modelDefinition3.rightArm;
    }
}
