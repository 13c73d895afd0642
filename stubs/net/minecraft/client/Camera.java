package net.minecraft.client;

public class Camera {
    protected Camera() {}
    public net.minecraft.client.Camera.NearPlane m_167684_() { return null; }
    public static class NearPlane {
        protected NearPlane() {}
        public net.minecraft.world.phys.Vec3 m_167695_(float a0, float a1) { return null; }
    }
}
