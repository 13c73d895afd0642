/*
 * Vector and angle helpers for blending three-component values: per-component linear and
 * Catmull-Rom interpolation, rotation blending by quaternion slerp with Euler conversion in Z·Y·X
 * order, wrapping angles into [-π, π), and blending scales around 1. Methods ending in Into write
 * to out, while the others return new vectors.
 */
package com.obretra.yesstevemodel;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class CurveInterpolator {
    private static final float DEG_TO_RAD = 0.017453292f;
    private static final float RAD_TO_DEG = 57.295776f;
    public static final float PI = 3.1415927f;
    public static final float FULL_TURN = (float) Math.toRadians(360.0d);
    public static final float HALF_TURN = (float) Math.toRadians(180.0d);
    public static final Vector3f ZERO = new Vector3f(0.0f, 0.0f, 0.0f);
    public static final Vector3f ONE = new Vector3f(1.0f, 1.0f, 1.0f);

    public static Quaternionf toQuaternion(Vector3f v) {
        return new Quaternionf().rotateZYX(v.z, v.y, v.x);
    }

    /**
     * Adds offset c to both a and b before the slerp and subtracts it afterwards, so the
     * interpolation happens in the offset frame. sum serves as scratch, b is not changed, and qb
     * is overwritten with the slerp result.
     */
    public static void blendRotation(float t, Vector3f a, Vector3f b, Vector3f c, Vector3f out) {
        Vector3f sum = new Vector3f(a).add(c);
        Quaternionf qa = toQuaternion(sum);
        b.add(c, sum);
        Quaternionf qb = toQuaternion(sum);
        qa.slerp(qb, t, qb);
        toEuler(qb, sum);
        sum.sub(c, out);
    }

    /**
     * Extracts angles in the Z·Y·X order used by toQuaternion. Both atan2 arguments drop the
     * factor 2, which leaves the angle unchanged, and safeAsin keeps the pitch input usable when
     * rounding pushes it past ±1.
     */
    public static Vector3f toEuler(Quaternionf q, Vector3f v) {
        v.x = org.joml.Math.atan2((q.y * q.z) + (q.w * q.x), 0.5f - (q.x * q.x) - (q.y * q.y));
        v.y = org.joml.Math.safeAsin((-2.0f) * ((q.x * q.z) - (q.w * q.y)));
        v.z = org.joml.Math.atan2((q.x * q.y) + (q.w * q.z), 0.5f - (q.y * q.y) - (q.z * q.z));
        return v;
    }

    public static Vector3f lerp(float t, Vector3f a, Vector3f b) {
        return new Vector3f(lerpFloat(t, a.x(), b.x()), lerpFloat(t, a.y(), b.y()), lerpFloat(t, a.z(), b.z()));
    }

    public static void lerpInto(float t, Vector3f a, Vector3f b, Vector3f out) {
        out.set(lerpFloat(t, a.x(), b.x()), lerpFloat(t, a.y(), b.y()), lerpFloat(t, a.z(), b.z()));
    }

    /**
     * t = 0 gives a and t = 1 gives b; values outside 0..1 extrapolate.
     */
    public static float lerpFloat(float t, float a, float b) {
        return a + (t * (b - a));
    }

    public static Vector3f catmullRom(float t, Vector3f p0, Vector3f p1, Vector3f p2, Vector3f p3) {
        return new Vector3f(catmullRomFloat(t, p0.x(), p1.x(), p2.x(), p3.x()), catmullRomFloat(t, p0.y(), p1.y(), p2.y(), p3.y()), catmullRomFloat(t, p0.z(), p1.z(), p2.z(), p3.z()));
    }

    /**
     * m1 and m2 are half-difference tangents at p1 and p2; t = 0 returns p1 and t = 1 returns p2.
     */
    public static float catmullRomFloat(float t, float p0, float p1, float p2, float p3) {
        float m1 = (p2 - p0) * 0.5f;
        float m2 = (p3 - p1) * 0.5f;
        float tt = t * t;
        return (((2.0f * p1) - (2.0f * p2) + m1 + m2) * (t * tt)) + (((-3.0f * p1) + (3.0f * p2) - (2.0f * m1) - m2) * tt) + (m1 * t) + p1;
    }

    public static float toRadians(float degrees) {
        return degrees * DEG_TO_RAD;
    }

    public static float toDegrees(float radians) {
        return radians * RAD_TO_DEG;
    }

    public static void wrapAnglesInto(Vector3f v, Vector3f out) {
        out.set(wrapAngle(v.x), wrapAngle(v.y), wrapAngle(v.z));
    }

    public static Vector3f wrapAngles(Vector3f v) {
        return new Vector3f(wrapAngle(v.x), wrapAngle(v.y), wrapAngle(v.z));
    }

    /**
     * Java % keeps the sign of angle, so both corrections are needed: 270° becomes -90°, and -200°
     * becomes 160°.
     */
    public static float wrapAngle(float angle) {
        float r = angle % FULL_TURN;
        if (r >= HALF_TURN) {
            r -= FULL_TURN;
        }
        if (r < -HALF_TURN) {
            r += FULL_TURN;
        }
        return r;
    }

    public static Vector3f scale(Vector3f v, float weight) {
        return new Vector3f(blendFactor(v.x, weight), blendFactor(v.y, weight), blendFactor(v.z, weight));
    }

    public static void scaleInto(Vector3f v, float weight, Vector3f out) {
        out.set(blendFactor(v.x, weight), blendFactor(v.y, weight), blendFactor(v.z, weight));
    }

    /**
     * Moves weight of the way from 1 to value: value = 3, weight = 0.5 gives 2; weight = 0 always
     * gives 1.
     */
    public static float blendFactor(float value, float weight) {
        return 1.0f + ((value - 1.0f) * weight);
    }
}
