// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundSystemChatPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

/** A system message for the player's chat. */
public record ClientboundSystemChatPacket(Component content) implements Packet<ClientPacketListener> {
    @Override
    public void m_5797_(ClientPacketListener listener) {
        listener.handleSystemChat(this);
    }
}
