package com.obretra.yesstevemodel;

public class BoundsPair {
    private double time;
    private KeyFrameType lerpMode;
    private double preX;
    private Condition preXNode;
    private double preY;
    private Condition preYNode;
    private double preZ;
    private Condition preZNode;
    private double postX;
    private Condition postXNode;
    private double postY;
    private Condition postYNode;
    private double postZ;
    private Condition postZNode;
    private boolean postIsPre;
    private FloatCurve preCurve;
    private FloatCurve postCurve;

    /**
     * One keyframe at a time in seconds: its pre value (the value reached from the previous key)
     * and, unless it has none, a different post value (the value leaving it). A component is a
     * number or, when its node is not null, a script.
     */
    public BoundsPair(double time, KeyFrameType lerpMode, double[] pre, Condition[] preNodes, double[] post, Condition[] postNodes, boolean postIsPre) {
        this.time = time;
        this.lerpMode = lerpMode;
        this.preX = pre[0];
        this.preXNode = preNodes[0];
        this.preY = pre[1];
        this.preYNode = preNodes[1];
        this.preZ = pre[2];
        this.preZNode = preNodes[2];
        this.postX = post[0];
        this.postXNode = postNodes[0];
        this.postY = post[1];
        this.postYNode = postNodes[1];
        this.postZ = post[2];
        this.postZNode = postNodes[2];
        this.postIsPre = postIsPre;
    }

    // Uses the node if present, otherwise a constant from the plain value; optionally wrapped
    private Condition createNode(Condition node, double value, boolean rotation, boolean negate) {
        if (node == null) {
            if (rotation) {
                return new ConstantCondition(WrappedCondition.of((float) value, negate));
            }
            return new ConstantCondition((float) value);
        }
        if (rotation) {
            return new WrappedCondition(node, negate);
        }
        return node;
    }

    /**
     * Runs only once: if preCurve already exists, later calls return early even with a different
     * rotation flag.
     */
    public void build(boolean rotation) {
        if (this.preCurve != null) {
            return;
        }
        // The third component of each curve is built with negate false, the first two with
        // true.
        this.preCurve = new FloatCurve(
                createNode(this.preXNode, this.preX, rotation, true),
                createNode(this.preYNode, this.preY, rotation, true),
                createNode(this.preZNode, this.preZ, rotation, false));
        // When the post value is the pre value, both share one FloatCurve instance, and the post
        // fields are ignored.
        if (this.postIsPre) {
            this.postCurve = this.preCurve;
        } else {
            this.postCurve = new FloatCurve(
                    createNode(this.postXNode, this.postX, rotation, true),
                    createNode(this.postYNode, this.postY, rotation, true),
                    createNode(this.postZNode, this.postZ, rotation, false));
        }
    }

    public float getTime() {
        return (float) this.time;
    }

    public KeyFrameType getLerpMode() {
        return this.lerpMode;
    }

    /**
     * Null until build has been called.
     */
    public FloatCurve getPreCurve() {
        return this.preCurve;
    }

    public FloatCurve getPostCurve() {
        return this.postCurve;
    }
}
