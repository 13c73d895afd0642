package com.mojang.math;

public interface Axis {
    com.mojang.math.Axis f_252403_ = null;
    com.mojang.math.Axis f_252436_ = null;
    com.mojang.math.Axis f_252529_ = null;
    org.joml.Quaternionf m_252977_(float a0);
}
