package net.minecraft.client.player;

public class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
    protected AbstractClientPlayer() {}
    public AbstractClientPlayer(net.minecraft.client.multiplayer.ClientLevel a0, com.mojang.authlib.GameProfile a1) {}
    public boolean m_108555_() { return false; }
    public net.minecraft.resources.ResourceLocation m_108561_() { return null; }
}
