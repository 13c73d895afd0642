package net.minecraft.client.renderer.entity;

public class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M> extends net.minecraft.client.renderer.entity.EntityRenderer<T> {
    protected LivingEntityRenderer() {}
    public LivingEntityRenderer(net.minecraft.client.renderer.entity.EntityRendererProvider.Context a0, net.minecraft.client.model.PlayerModel a1, float a2) {}
    public void m_7523_(T a0, com.mojang.blaze3d.vertex.PoseStack a1, float a2, float a3, float a4) {}
}
