package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * The x, y and z of one keyframe value, each a constant or a script evaluated per frame.
 */
public class FloatCurve {
    private final Condition x;
    private final Condition y;
    private final Condition z;

    public FloatCurve(Condition x, Condition y, Condition z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3f getOffset(BehaviourTarget<?> target) {
        // A new vector on each call; the x, y and z scripts run in that order.
        return new Vector3f(x.evaluateFloat(target), y.evaluateFloat(target), z.evaluateFloat(target));
    }
}
