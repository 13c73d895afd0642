// Stand-in for Minecraft's net.minecraft.network.protocol.game.ServerboundMovePlayerPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** The client's player moved or turned. */
public record ServerboundMovePlayerPacket(double x, double y, double z, float yRot, float xRot, boolean onGround)
        implements Packet<ServerGamePacketListenerImpl> {
    @Override
    public void m_5797_(ServerGamePacketListenerImpl listener) {
        // This packet always carries both position and rotation, while the game's subclasses may
        // leave either out.
        listener.handleMovePlayer(this);
    }
}
