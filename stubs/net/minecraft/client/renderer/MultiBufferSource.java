package net.minecraft.client.renderer;

public interface MultiBufferSource {
    com.mojang.blaze3d.vertex.VertexConsumer m_6299_(net.minecraft.client.renderer.RenderType a0);
    public static class BufferSource implements net.minecraft.client.renderer.MultiBufferSource {
        protected BufferSource() {}
        public com.mojang.blaze3d.vertex.VertexConsumer m_6299_(net.minecraft.client.renderer.RenderType a0) { return null; }
        public void m_109912_(net.minecraft.client.renderer.RenderType a0) {}
    }
}
