/*
 * Answers camera questions for a rendered entity: which camera mode ordinal applies, whether
 * first-person view applies, and whether the custom model path is taken. The real camera setting
 * is consulted only for the client's f_91074_ entity while a custom model is active; every other
 * entity counts as seen from the third-person front.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public final class CameraModeUtil {
    public static int getCameraOrdinal(RenderContext<? extends Entity> animationTarget) {
        if (animationTarget.getEntity() == Minecraft.m_91087_().f_91074_ && ClientState.isCustomModelActive()) {
            return animationTarget.getMinecraft().f_91066_.m_92176_().ordinal();
        }
        return CameraType.THIRD_PERSON_FRONT.ordinal();
    }

    public static boolean isFirstPersonView(ActorContext<? extends Entity> actorContext) {
        // First person also requires RenderStateManager not to be busy; while it is busy this
        // returns false even if the camera is in first person.
        if (actorContext.getEntity() == Minecraft.m_91087_().f_91074_ && ClientState.isCustomModelActive() && !RenderStateManager.isBusy()) {
            return Minecraft.m_91087_().f_91066_.m_92176_().ordinal() == CameraType.FIRST_PERSON.ordinal();
        }
        return false;
    }

    public static boolean shouldRenderCustomModel(RenderContext<? extends Entity> animationTarget) {
        return shouldRenderCustomModelActor(animationTarget.getRenderState());
    }

    public static boolean shouldRenderCustomModelActor(ActorContext<?> actorContext) {
        // True for any CustomItemType actor context, and for every context while a preview is
        // being rendered.
        return actorContext instanceof CustomItemType || ClientState.isRenderingPreview();
    }
}
