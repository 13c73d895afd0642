/*
 * Converts between three-component arrays, Minecraft Vec3 and JOML Vector3f.
 */
package com.obretra.yesstevemodel;

import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.joml.Vector3f;

public class VectorConverter {

    public static Vec3 toVec3(double[] components) {
        // Requires index 2 to be valid, so arrays shorter than three throw. Elements past the
        // third are ignored.
        Validate.validIndex(ArrayUtils.toObject(components), 2);
        return new Vec3(components[0], components[1], components[2]);
    }

    public static Vector3f toVector3f(float[] components) {
        Validate.validIndex(ArrayUtils.toObject(components), 2);
        return new Vector3f(components[0], components[1], components[2]);
    }

    public static Vector3f toVector3f(Vec3 vec3) {
        // Each double component is cast to float, so precision beyond float is lost.
        return new Vector3f((float) vec3.f_82479_, (float) vec3.f_82480_, (float) vec3.f_82481_);
    }

    public static Vec3 toVec3(Vector3f vector3f) {
        return new Vec3(vector3f.x(), vector3f.y(), vector3f.z());
    }
}
