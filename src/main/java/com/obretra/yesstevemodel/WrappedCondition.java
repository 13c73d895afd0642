package com.obretra.yesstevemodel;

/**
 * A rotation component given in degrees by the pack, turned into radians of model space, where x
 * and y turn the other way (negate).
 */
public class WrappedCondition implements Condition {
    private final Condition node;
    private final boolean negate;

    public WrappedCondition(Condition node, boolean negate) {
        this.node = node;
        this.negate = negate;
    }

    /**
     * Example, assuming the usual conversion: 90 degrees gives about 1.5708 radians, or -1.5708
     * with negate.
     */
    public static float of(float degrees, boolean negate) {
        float radians = CurveInterpolator.toRadians(degrees);
        return negate ? -radians : radians;
    }

    @Override
    public Object evalUnsafe(BehaviourTarget<?> entity) {
        // The node's value goes through the float converter before it is read as degrees.
        return of(ValueConverter.toFloat(node.evalUnsafe(entity)), negate);
    }
}
