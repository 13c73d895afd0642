package net.minecraft.client.renderer.entity;

public class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
    protected EntityRenderer() {}
    public EntityRenderer(net.minecraft.client.renderer.entity.EntityRendererProvider.Context a0) {}
    public net.minecraft.client.renderer.entity.EntityRenderDispatcher f_114476_;
    public void m_7392_(T a0, float a1, float a2, com.mojang.blaze3d.vertex.PoseStack a3, net.minecraft.client.renderer.MultiBufferSource a4, int a5) {}
    public void m_7649_(T a0, net.minecraft.network.chat.Component a1, com.mojang.blaze3d.vertex.PoseStack a2, net.minecraft.client.renderer.MultiBufferSource a3, int a4) {}
    public net.minecraft.resources.ResourceLocation m_5478_(T a0) { return null; }
    public boolean m_6512_(T a0) { return false; }
}
