package com.mojang.blaze3d.vertex;

public class PoseStack {
    protected PoseStack() {}
    public void m_252781_(org.joml.Quaternionf a0) {}
    public void m_252880_(float a0, float a1, float a2) {}
    public void m_85836_() {}
    public void m_85837_(double a0, double a1, double a2) {}
    public void m_85841_(float a0, float a1, float a2) {}
    public void m_85849_() {}
    public com.mojang.blaze3d.vertex.PoseStack.Pose m_85850_() { return null; }
    public static class Pose {
        protected Pose() {}
        public org.joml.Matrix4f m_252922_() { return null; }
        public org.joml.Matrix3f m_252943_() { return null; }
    }
}
