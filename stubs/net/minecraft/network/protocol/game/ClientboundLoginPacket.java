// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundLoginPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;

/** The server accepted the player: the client makes its level and local player with this entity id. */
public record ClientboundLoginPacket(int playerId, GameProfile profile, double x, double y, double z)
        implements Packet<ClientPacketListener> {
    @Override
    public void m_5797_(ClientPacketListener listener) {
        listener.handleLogin(this);
    }
}
