package net.minecraft.client.model;

public class PlayerModel<T extends net.minecraft.world.entity.LivingEntity> {
    protected PlayerModel() {}
    public PlayerModel(net.minecraft.client.model.geom.ModelPart a0, boolean a1) {}
}
