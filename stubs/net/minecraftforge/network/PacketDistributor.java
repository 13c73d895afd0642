package net.minecraftforge.network;

public class PacketDistributor<T> {
    protected PacketDistributor() {}
    public static net.minecraftforge.network.PacketDistributor<Void> ALL;
    public static net.minecraftforge.network.PacketDistributor<net.minecraft.server.level.ServerPlayer> PLAYER;
    public static net.minecraftforge.network.PacketDistributor<net.minecraft.world.entity.Entity> TRACKING_ENTITY;
    public static net.minecraftforge.network.PacketDistributor<net.minecraft.world.entity.Entity> TRACKING_ENTITY_AND_SELF;
    public net.minecraftforge.network.PacketDistributor.PacketTarget noArg() { return null; }
    public net.minecraftforge.network.PacketDistributor.PacketTarget with(java.util.function.Supplier<T> a0) { return null; }
    public static class PacketTarget {
        protected PacketTarget() {}
    }
}
