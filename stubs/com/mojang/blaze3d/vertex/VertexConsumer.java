package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    com.mojang.blaze3d.vertex.VertexConsumer m_252939_(org.joml.Matrix3f a0, float a1, float a2, float a3);
    com.mojang.blaze3d.vertex.VertexConsumer m_252986_(org.joml.Matrix4f a0, float a1, float a2, float a3);
    com.mojang.blaze3d.vertex.VertexConsumer m_5483_(double a0, double a1, double a2);
    com.mojang.blaze3d.vertex.VertexConsumer m_5601_(float a0, float a1, float a2);
    void m_5752_();
    void m_5954_(float a0, float a1, float a2, float a3, float a4, float a5, float a6, float a7, float a8, int a9, int a10, float a11, float a12, float a13);
    com.mojang.blaze3d.vertex.VertexConsumer m_6122_(int a0, int a1, int a2, int a3);
    com.mojang.blaze3d.vertex.VertexConsumer m_85950_(float a0, float a1, float a2, float a3);
}
