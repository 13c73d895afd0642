package net.minecraftforge.client.event;

public class RenderLivingEvent<T extends net.minecraft.world.entity.LivingEntity, M> {
    protected RenderLivingEvent() {}
    public static class Post<T extends net.minecraft.world.entity.LivingEntity, M> {
        protected Post() {}
        public Post(net.minecraft.world.entity.LivingEntity a0, net.minecraft.client.renderer.entity.LivingEntityRenderer<T,M> a1, float a2, com.mojang.blaze3d.vertex.PoseStack a3, net.minecraft.client.renderer.MultiBufferSource a4, int a5) {}
    }
    public static class Pre<T extends net.minecraft.world.entity.LivingEntity, M> {
        protected Pre() {}
        public Pre(net.minecraft.world.entity.LivingEntity a0, net.minecraft.client.renderer.entity.LivingEntityRenderer<T,M> a1, float a2, com.mojang.blaze3d.vertex.PoseStack a3, net.minecraft.client.renderer.MultiBufferSource a4, int a5) {}
    }
}
