// Stand-in for Minecraft's net.minecraft.network.protocol.game.ServerboundChatCommandPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** A command the player typed (without the leading '/'). */
public record ServerboundChatCommandPacket(String command) implements Packet<ServerGamePacketListenerImpl> {
    @Override
    public void m_5797_(ServerGamePacketListenerImpl listener) {
        listener.handleChatCommand(this);
    }
}
