package net.minecraft.client.player;

public class LocalPlayer extends net.minecraft.client.player.AbstractClientPlayer {
    protected LocalPlayer() {}
    public net.minecraft.client.multiplayer.ClientPacketListener f_108617_;
}
