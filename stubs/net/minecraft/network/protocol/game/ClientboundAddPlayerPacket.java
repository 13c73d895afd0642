// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundAddPlayerPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;

/** Another player came into view: the client adds a copy of it with the same entity id. */
public record ClientboundAddPlayerPacket(int entityId, GameProfile profile, double x, double y, double z)
        implements Packet<ClientPacketListener> {
    @Override
    public void m_5797_(ClientPacketListener listener) {
        listener.handleAddPlayer(this);
    }
}
