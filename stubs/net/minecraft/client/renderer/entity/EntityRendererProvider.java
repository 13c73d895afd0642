package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider {
    public static class Context {
        protected Context() {}
        public Context(net.minecraft.client.renderer.entity.EntityRenderDispatcher a0, net.minecraft.client.renderer.entity.ItemRenderer a1, net.minecraft.client.renderer.block.BlockRenderDispatcher a2, net.minecraft.client.renderer.ItemInHandRenderer a3, net.minecraft.server.packs.resources.ResourceManager a4, net.minecraft.client.model.geom.EntityModelSet a5, net.minecraft.client.gui.Font a6) {}
        public net.minecraft.client.model.geom.ModelPart m_174023_(net.minecraft.client.model.geom.ModelLayerLocation a0) { return null; }
        public net.minecraft.client.renderer.ItemInHandRenderer m_234598_() { return null; }
    }
}
