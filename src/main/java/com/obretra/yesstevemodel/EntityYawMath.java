/*
 * Splits an entity's horizontal motion into the cosine and sine of its angle relative to the
 * entity's m_5675_ value. Both methods read the delta position from the render state's animation
 * tracker and the frame partial tick from the dispatcher. They return 0 when the horizontal length
 * is below 1e-4; otherwise they compute the same wrapped relative angle before taking its cosine
 * or sine.
 */
package com.obretra.yesstevemodel;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityYawMath {
    public static double getCosYaw(RenderContext<Entity> animationTarget) {
        Entity entity = animationTarget.getEntity();
        float partialTick = animationTarget.getDispatcher().getFramePartialTick();
        Vec3 motion = animationTarget.getRenderState().getAnimationTracker().getDeltaPosition();
        // Only the x and z components count, so vertical motion never affects the result.
        double length = Math.sqrt((motion.f_82479_ * motion.f_82479_) + (motion.f_82481_ * motion.f_82481_));

        // Near-zero motion has no usable direction, so the method reports 0 instead of an angle
        // derived from noise.
        if (length < 1.0E-4d) {
            return 0.0d;
        }

        // The motion angle is taken in degrees and offset by 90 minus the wrapped, negated m_5675_
        // value, then wrapped again before being converted back to radians.
        float relativeYaw = Mth.m_14177_(CurveInterpolator.toDegrees((float) Mth.m_14136_(motion.f_82481_, motion.f_82479_)) - (90.0f - Mth.m_14177_(-entity.m_5675_(partialTick))));
        return Mth.m_14089_(CurveInterpolator.toRadians(relativeYaw));
    }

    public static double getSinYaw(RenderContext<Entity> animationTarget) {
        Entity entity = animationTarget.getEntity();
        float partialTick = animationTarget.getDispatcher().getFramePartialTick();
        Vec3 motion = animationTarget.getRenderState().getAnimationTracker().getDeltaPosition();
        double length = Math.sqrt((motion.f_82479_ * motion.f_82479_) + (motion.f_82481_ * motion.f_82481_));
        if (length < 1.0E-4d) {
            return 0.0d;
        }
        // Same angle as in getCosYaw, so the two methods return a matching cosine and sine pair.
        float relativeYaw = Mth.m_14177_(CurveInterpolator.toDegrees((float) Mth.m_14136_(motion.f_82481_, motion.f_82479_)) - (90.0f - Mth.m_14177_(-entity.m_5675_(partialTick))));
        return Mth.m_14031_(CurveInterpolator.toRadians(relativeYaw));
    }
}
