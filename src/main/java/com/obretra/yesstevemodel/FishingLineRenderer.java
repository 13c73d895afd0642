/*
 * Draws fishing hooks whose model capability is both loaded and animatable: it sets two hook
 * rotation values to zero, renders the hook model through the projectile renderer, then draws the
 * line from the owner's hand to the bobber. renderFishingLine returns false after drawing it here,
 * and true when the hook lacks the capability or it is not ready. The line is built as 17 vertices
 * whose X and Z grow linearly from the hook toward the hand while Y follows a quadratic sag. The
 * hand position comes from a camera-based vector for the local player when a settings check
 * passes, otherwise from body-yaw offsets.
 */
package com.obretra.yesstevemodel;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolActions;

public class FishingLineRenderer {
    public static boolean renderFishingLine(
            FishingHook fishingHook,
            float entityYaw,
            float partialTicks,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int light
    ) {
        return fishingHook.getCapability(ModelCapability2.capability)
                .map(capability -> {
                    if (capability.isLoaded() && capability.isAnimatable()) {
                        fishingHook.m_146926_(0.0F);
                        fishingHook.f_19860_ = 0.0F;

                        ClientEventHandler.getProjectileRenderer().renderFishingHook(
                                capability,
                                entityYaw,
                                partialTicks,
                                poseStack,
                                bufferSource,
                                light
                        );

                        Player owner = fishingHook.m_37168_();
                        // With no owner only the hook model is drawn; there is no line to attach.
                        if (owner != null) {
                            poseStack.m_85836_();
                            renderLine(fishingHook, partialTicks, poseStack, bufferSource, owner);
                            poseStack.m_85849_();
                        }
                        return false;
                    } else {
                        return true;
                    }
                })
                .orElse(true);
    }

    private static void renderLine(
            FishingHook fishingHook,
            float partialTicks,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            Player owner
    ) {
        // +1 for a right-handed owner, -1 for left; flipped when the main-hand item cannot cast a
        // rod, so the line leaves from the other side.
        int armMultiplier = owner.m_5737_() == HumanoidArm.RIGHT ? 1 : -1;
        ItemStack mainHandItem = owner.m_21205_();

        if (!mainHandItem.canPerformAction(ToolActions.FISHING_ROD_CAST)) {
            armMultiplier = -armMultiplier;
        }

        float swingProgress = owner.m_21324_(partialTicks);
        // The swing value passes through m_14116_ and f_82365_ before m_14031_; it then tilts the
        // hand vector in the first-person branch.
        float sinSwingProgress = Mth.m_14031_(Mth.m_14116_(swingProgress) * Mth.f_82365_);

        // Body yaw is interpolated by partialTicks between its previous and current values, then
        // scaled by f_82365_ / 180 for the m_14031_ and m_14089_ calls.
        float bodyYawRadians = Mth.m_14179_(partialTicks, owner.f_20884_, owner.f_20883_) * (Mth.f_82365_ / 180F);
        double sinBodyYaw = Mth.m_14031_(bodyYawRadians);
        double cosBodyYaw = Mth.m_14089_(bodyYawRadians);

        // Side offset 0.35 on the arm's side and forward offset 0.8 are used only by the else
        // branch.
        double sideOffset = armMultiplier * 0.35;
        double forwardOffset = 0.8;

        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
        Options gameSettings = dispatcher.f_114360_;
        double xOffset;
        double yOffset;
        double zOffset;
        float eyeHeightOffset;

        // The first branch needs non-null settings, a true m_90612_() result and the owner being
        // the client's own player (f_91074_); every other player takes the body-yaw estimate.
        if (gameSettings != null && gameSettings.m_92176_().m_90612_() && owner == Minecraft.m_91087_().f_91074_) {
            // Divides 960 by the option value, e.g. 80 gives 12.0, which scales the hand vector.
            double modFovMultiplier = 960.0 / gameSettings.m_231837_().m_231551_();

            Vec3 handOffset = dispatcher.f_114358_.m_167684_()
                    .m_167695_(armMultiplier * 0.525F, -0.1F)
                    .m_82490_(modFovMultiplier)
                    .m_82524_(sinSwingProgress * 0.5F)
                    .m_82496_(-sinSwingProgress * 0.7F);

            xOffset = Mth.m_14139_(partialTicks, owner.f_19854_, owner.m_20185_()) + handOffset.f_82479_;
            yOffset = Mth.m_14139_(partialTicks, owner.f_19855_, owner.m_20186_()) + handOffset.f_82480_;
            zOffset = Mth.m_14139_(partialTicks, owner.f_19856_, owner.m_20189_()) + handOffset.f_82481_;
            eyeHeightOffset = owner.m_20192_();
        } else {
            xOffset = Mth.m_14139_(partialTicks, owner.f_19854_, owner.m_20185_()) - cosBodyYaw * sideOffset - sinBodyYaw * forwardOffset;
            // Same as interpolating Y by partialTicks, plus eye height, lowered by 0.45.
            yOffset = owner.f_19855_ + owner.m_20192_() + (owner.m_20186_() - owner.f_19855_) * partialTicks - 0.45;
            zOffset = Mth.m_14139_(partialTicks, owner.f_19856_, owner.m_20189_()) - sinBodyYaw * sideOffset + cosBodyYaw * forwardOffset;
            // Lowers the hand end by 0.1875 when m_6047_() is true; in the first branch the eye
            // height is used here instead.
            eyeHeightOffset = owner.m_6047_() ? -0.1875F : 0.0F;
        }

        double bobX = Mth.m_14139_(partialTicks, fishingHook.f_19854_, fishingHook.m_20185_());
        // The 0.25 lift matches the 0.25 that addLineVertex adds to every vertex Y, keeping the
        // curve's ends aligned with this point.
        double bobY = Mth.m_14139_(partialTicks, fishingHook.f_19855_, fishingHook.m_20186_()) + 0.25;
        double bobZ = Mth.m_14139_(partialTicks, fishingHook.f_19856_, fishingHook.m_20189_());

        float dx = (float) (xOffset - bobX);
        // dx, dy and dz run from the bobber toward the hand, so vertices are laid out relative to
        // the pose stack's current origin.
        float dy = (float) (yOffset - bobY) + eyeHeightOffset;
        float dz = (float) (zOffset - bobZ);

        float[] lineColor = createLineColor(fishingHook);
        VertexConsumer lineConsumer = bufferSource.m_6299_(RenderType.m_173247_());
        PoseStack.Pose poseEntry = poseStack.m_85850_();
        int segmentCount = 16;

        // Runs i = 0..16, emitting 17 vertices; the last starts at progress 1.0 and uses 17/16
        // only to aim its normal.
        for (int i = 0; i <= segmentCount; i++) {
            addLineVertex(
                    dx, dy, dz,
                    lineConsumer, poseEntry,
                    segmentProgress(i), segmentProgress(i + 1),
                    lineColor[0], lineColor[1], lineColor[2]
            );
        }

        // In debug mode one extra black vertex is appended at the origin with a zero normal.
        if (RenderStateManager.isDebugMode()) {
            lineConsumer.m_5483_(0.0, 0.0, 0.0)
                    .m_6122_(0, 0, 0, 255)
                    .m_5601_(0.0F, 0.0F, 0.0F)
                    .m_5752_();
        }
    }

    private static float[] createLineColor(FishingHook fishingHook) {
        // The colour is always black regardless of the hook.
        return new float[]{0.0F, 0.0F, 0.0F};
    }

    private static float segmentProgress(int index) {
        return index / 16.0F;
    }

    private static void addLineVertex(
            float dx, float dy, float dz,
            VertexConsumer consumer, PoseStack.Pose pose,
            float progressStart, float progressEnd,
            float red, float green, float blue
    ) {
        float startX = dx * progressStart;
        // Y = dy * (p² + p) / 2 + 0.25: p = 0 gives 0.25, p = 0.5 gives 0.375·dy + 0.25, and p = 1
        // gives dy + 0.25.
        float startY = dy * (progressStart * progressStart + progressStart) * 0.5F + 0.25F;
        float startZ = dz * progressStart;

        float deltaX = dx * progressEnd - startX;
        float deltaY = dy * (progressEnd * progressEnd + progressEnd) * 0.5F + 0.25F - startY;
        float deltaZ = dz * progressEnd - startZ;

        // The segment length normalises the direction into a unit normal; if dx, dy and dz are all
        // zero the division yields NaN components.
        float length = Mth.m_14116_(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);

        // One vertex per call at the segment start, with its normal pointing toward the next
        // point, as a line strip needs.
        consumer.m_252986_(pose.m_252922_(), startX, startY, startZ)
                .m_85950_(red, green, blue, 1.0F)
                .m_252939_(pose.m_252943_(), deltaX / length, deltaY / length, deltaZ / length)
                .m_5752_();
    }
}
