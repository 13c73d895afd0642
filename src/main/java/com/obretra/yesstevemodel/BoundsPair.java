package com.obretra.yesstevemodel;

public class BoundsPair {
    private double value;
    private KeyFrameType origin;
    private double offsetValue;
    private Condition offsetNode;
    private double scaleValue;
    private Condition scaleNode;
    private double rotationValue;
    private Condition rotationNode;
    private double biasValue;
    private Condition biasNode;
    private double limitValue;
    private Condition limitNode;
    private double rangeValue;
    private Condition rangeNode;
    private boolean mirrored;
    private FloatCurve lowBounds;
    private FloatCurve highBounds;

    /**
     * One keyframe at a time in seconds: its pre value (the value reached from the previous key)
     * and, unless it has none, a different post value (the value leaving it). A component is a
     * number or, when its node is not null, a script.
     */
    public BoundsPair(double time, KeyFrameType origin, double[] pre, Condition[] preNodes, double[] post, Condition[] postNodes, boolean mirrored) {
        this.value = time;
        this.origin = origin;
        this.offsetValue = pre[0];
        this.offsetNode = preNodes[0];
        this.scaleValue = pre[1];
        this.scaleNode = preNodes[1];
        this.rotationValue = pre[2];
        this.rotationNode = preNodes[2];
        this.biasValue = post[0];
        this.biasNode = postNodes[0];
        this.limitValue = post[1];
        this.limitNode = postNodes[1];
        this.rangeValue = post[2];
        this.rangeNode = postNodes[2];
        this.mirrored = mirrored;
    }

    // Uses the node if present, otherwise a constant from the plain value; optionally wrapped
    private Condition createNode(Condition node, double value, boolean skipFirst, boolean omitOffset) {
        if (node == null) {
            if (skipFirst) {
                return new ConstantCondition(WrappedCondition.of((float) value, omitOffset));
            }
            return new ConstantCondition((float) value);
        }
        if (skipFirst) {
            return new WrappedCondition(node, omitOffset);
        }
        return node;
    }

    /**
     * Runs only once: if lowBounds already exists, later calls return early even with a different
     * skipFirst.
     */
    public void build(boolean skipFirst) {
        if (this.lowBounds != null) {
            return;
        }
        // The third component of each curve is built with omitOffset false, the first two with
        // true.
        this.lowBounds = new FloatCurve(
                createNode(this.offsetNode, this.offsetValue, skipFirst, true),
                createNode(this.scaleNode, this.scaleValue, skipFirst, true),
                createNode(this.rotationNode, this.rotationValue, skipFirst, false));
        // When mirrored, both bounds share one FloatCurve instance, and the bias, limit and range
        // fields are ignored.
        if (this.mirrored) {
            this.highBounds = this.lowBounds;
        } else {
            this.highBounds = new FloatCurve(
                    createNode(this.biasNode, this.biasValue, skipFirst, true),
                    createNode(this.limitNode, this.limitValue, skipFirst, true),
                    createNode(this.rangeNode, this.rangeValue, skipFirst, false));
        }
    }

    public float getValue() {
        return (float) this.value;
    }

    public KeyFrameType getOrigin() {
        return this.origin;
    }

    /**
     * Null until build has been called.
     */
    public FloatCurve getLowBounds() {
        return this.lowBounds;
    }

    public FloatCurve getHighBounds() {
        return this.highBounds;
    }
}
