package com.obretra.yesstevemodel;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

/**
 * Client: the entity whose animations are being debugged, set by the debug key or /ysm debug.
 */
@OnlyIn(Dist.CLIENT)
public final class DebugAnimationRecorder {
    @Nullable
    private static Entity target;

    private DebugAnimationRecorder() {
    }

    /**
     * Starts debugging the entity, or stops with null. True when an entity is now recorded.
     */
    public static boolean record(@Nullable Entity entity) {
        // Only one entity at a time: recording another one replaces the first.
        target = entity;
        return entity != null;
    }

    public static boolean isRecording() {
        return target != null;
    }

    /** True while this entity's animations are the ones being debugged. */
    public static boolean isRecording(Entity entity) {
        // Compares identity: the same Entity object, not an equal one.
        return target != null && target == entity;
    }
}
