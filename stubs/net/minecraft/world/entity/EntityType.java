package net.minecraft.world.entity;

public class EntityType<T extends net.minecraft.world.entity.Entity> {
    protected EntityType() {}
    public boolean m_204039_(net.minecraft.tags.TagKey<net.minecraft.world.entity.EntityType<?>> a0) { return false; }
    public net.minecraft.core.Holder.Reference<net.minecraft.world.entity.EntityType<?>> m_204041_() { return null; }
}
