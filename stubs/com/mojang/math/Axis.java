// Stand-in for Minecraft's com.mojang.math.Axis (host stub, see README).
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis; rotationDegrees gives the rotation about it as a joml quaternion. */
@FunctionalInterface
public interface Axis {
    /** XP: +X */
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);
    /** YP: +Y */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);
    /** ZP: +Z */
    Axis f_252403_ = radians -> new Quaternionf().rotationZ(radians);

    /** rotation(radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) {
        return m_252961_((float) Math.toRadians(degrees));
    }
}
