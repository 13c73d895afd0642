package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;

/**
 * The debug-animation key's toggle: start records the animations of the entity under the
 * crosshair, or of the local player when there is none; stop hands the recorder no entity.
 */
public final class AnimationDebugger {
    private AnimationDebugger() {
    }

    public static boolean isActive() {
        return DebugAnimationRecorder.isRecording();
    }

    public static void start() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Only an entity hit gives a target; any other hit result, or none, falls back to
        // f_91074_.
        Entity target = minecraft.f_91077_ instanceof EntityHitResult hit ? hit.m_82443_() : minecraft.f_91074_;
        DebugAnimationRecorder.record(target);
    }

    public static void stop() {
        // Recording null ends the recording.
        DebugAnimationRecorder.record(null);
    }
}
