package com.obretra.yesstevemodel;

import org.joml.Vector3f;

/**
 * 可缩放3D向量类
 * <p>
 * 继承自 Vector3f，扩展了缩放限制功能， 用于动画系统中骨骼/组件的变换值，支持按比例缩放插值。
 */
public class ScalableVector3f extends Vector3f {

    /**
     * 缩放限制系数，默认为 1.0。
     */
    public float limit;

    /**
     * 创建零向量
     */
    public ScalableVector3f() {
        super();
        // Every constructor starts limit at 1.0, the largest value it can hold until clampLimit
        // lowers it.
        limit = 1.0F;
    }

    /**
     * 创建指定分量的向量
     *
     * @param x X 分量
     * @param y Y 分量
     * @param z Z 分量
     */
    public ScalableVector3f(float x, float y, float z) {
        super(x, y, z);
        limit = 1.0F;
    }

    /**
     * 从已有向量复制分量
     *
     * @param vec 源向量
     */
    public ScalableVector3f(Vector3f vec) {
        super(vec);
        limit = 1.0F;
    }

    /**
     * 设置缩放限制系数
     * <p>
     * 仅当新值小于当前 limit 时才更新， 确保 limit 只会减小。
     *
     * @param newLimit 新的缩放限制系数
     */
    public void clampLimit(float newLimit) {
        // Limit only ever moves down. For example, calls with 0.5 and then 0.8 leave it at 0.5.
        if (newLimit < limit) {
            limit = newLimit;
        }
    }

    /**
     * 应用缩放插值到目标向量
     * <p>
     * 按 limit 将当前向量与 target 插值，结果写回 target；limit 为 0 时直接复制当前向量。
     *
     * @param target 参与插值并接收结果的向量
     */
    public void applyScale(Vector3f target) {
        // An exact zero limit skips the interpolation call and copies this vector into target
        // instead.
        if (limit == 0.0F) {
            target.set(this);
        } else {
            CurveInterpolator.lerpInto(limit, this, target, target);
        }
    }

    /**
     * 应用缩放插值到目标向量
     * <p>
     * 按 limit 将当前向量与 target、other 插值，结果写回 target；limit 为 0 时直接复制当前向量。
     *
     * @param target 参与插值并接收结果的向量
     * @param other  参与插值的另一个向量
     */
    public void applyScaleTo(Vector3f target, Vector3f other) {
        if (limit == 0.0F) {
            target.set(this);
        } else {
            CurveInterpolator.blendRotation(limit, this, target, other, target);
        }
    }
}
