package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
    protected EntityRenderDispatcher() {}
    public net.minecraft.client.Camera f_114358_;
    public net.minecraft.world.entity.Entity f_114359_;
    public net.minecraft.client.Options f_114360_;
    public double m_114471_(net.minecraft.world.entity.Entity a0) { return 0d; }
    public net.minecraft.client.renderer.ItemInHandRenderer m_234586_() { return null; }
}
