package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * 向量关键帧类。
 *
 * <p>继承自 {@link Effector}，用于存储和处理向量类型的关键帧数据。</p>
 */
public class VectorKeyframe extends Effector {

    /**
     * 向量值。
     *
     * <p>关键帧存储的3D向量。</p>
     */
    protected final Vector3f vector;

    /**
     * 构造向量关键帧。
     *
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @param vector           向量值
     * @param animationState   动画状态
     */
    public VectorKeyframe(float startTime, float endTime, Vector3f vector, AnimationState animationState) {
        super(startTime, endTime, animationState);
        this.vector = vector;
    }

    /**
     * 获取进度。
     *
     * <p>返回当前进度（已持续时间与总持续时间的比值）。</p>
     *
     * @return 进度值
     */
    @Override
    public float getProgress() {
        // With a zero duration the progress jumps from 0 to 1 as soon as any time has elapsed,
        // which avoids dividing by zero.
        if (duration == 0.0F) {
            return elapsedTime == 0.0F ? 0.0F : 1.0F;
        }
        // For example, 0.5 elapsed over a duration of 2 gives a progress of 0.25.
        return elapsedTime / duration;
    }

    /**
     * 获取向量值。
     *
     * <p>返回关键帧的向量值。</p>
     *
     * @param object 可动画实体
     * @return 向量值
     */
    @Override
    public Vector3f getValue(BehaviourTarget<Bone<?>> object) {
        // The cache is refreshed from the vector on every call and returned, so a caller that
        // changes the result leaves this keyframe's vector as it was.
        if (cachedValue == null) {
            cachedValue = new Vector3f(vector);
        } else {
            cachedValue.set(vector);
        }
        return cachedValue;
    }
}
