/*
 * A spring-damper follower that moves a position toward a target. setRgba stores the target and
 * coefficients, setAlpha advances position and velocity by one time step, and getAlpha reads the
 * position. Coefficients set through setRgba take effect on the next setAlpha call.
 */
package com.obretra.yesstevemodel;

import net.minecraft.util.Mth;

/**
 * 二阶动力学（弹簧-阻尼）跟随器，使当前值平滑地追随目标值。
 */
public class SecondOrderDynamics implements AlphaColorable {
    private float previousInput;

    private float target;

    private float frequency;

    /**
     * 阻尼系数。
     * 强度衰减，越小则震荡越强，0则持续震荡
     * 0-1.0之间
     */
    private float damping;

    /**
     * 响应值。
     */
    private float response;

    private float position;

    private float velocity;

    public SecondOrderDynamics(float target, float frequency, float damping, float response) {
        this.previousInput = 0.0f;
        this.position = 0.0f;
        this.velocity = 0.0f;
        this.target = target;
        this.frequency = Mth.m_14036_(frequency, 0.0F, 5.0F);
        this.damping = Mth.m_14036_(damping, 0.0F, 1.0F);
        this.response = response;
    }

    @Override
    public void setAlpha(float deltaSeconds) {
        float target = this.target;
        float freq = Mth.m_14036_(this.frequency, 0.0F, 5.0F);
        float clampedDamping = Mth.m_14036_(this.damping, 0.0F, 1.0F);
        float k1 = clampedDamping / CurveInterpolator.PI / freq;
        float k2 = 1.0F / (CurveInterpolator.FULL_TURN * freq) / (CurveInterpolator.FULL_TURN * freq);
        float k3 = this.response * clampedDamping / 2.0F / CurveInterpolator.PI / freq;
        // The target's velocity is estimated from the change since the last call. deltaSeconds
        // must be positive, because it is the divisor here. On the first call previousInput is 0,
        // so the whole target counts as a jump.
        float targetVelocity = (target - this.previousInput) / deltaSeconds;
        this.previousInput = target;
        // 按稳定步长拆分积分步数
        int steps = (int) Math.ceil(deltaSeconds / ((float) Math.sqrt(4.0F * k2 + k1 * k1) - k1));
        float stepDt = deltaSeconds / steps;
        float vel = this.velocity;
        float pos = this.position;
        for (; steps > 0; steps--) {
            // Position advances first with the old velocity, then the acceleration uses the new
            // position.
            pos += stepDt * vel;
            vel += stepDt * (k3 * targetVelocity + target - pos - k1 * vel) / k2;
        }
        this.position = pos;
        this.velocity = vel;
    }

    @Override
    public void setRgba(float target, float frequency, float damping, float response) {
        this.target = target;
        this.frequency = frequency;
        this.damping = damping;
        this.response = response;
    }

    @Override
    public float getAlpha() {
        return this.position;
    }
}
