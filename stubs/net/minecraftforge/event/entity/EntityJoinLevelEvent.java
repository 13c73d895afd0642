package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent {
    protected EntityJoinLevelEvent() {}
    public net.minecraft.world.entity.Entity getEntity() { return null; }
}
