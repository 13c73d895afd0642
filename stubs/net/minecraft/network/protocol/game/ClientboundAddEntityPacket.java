// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundAddEntityPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** An entity (not a player) came into view: the client makes a copy of its type; data is the owner's id for projectiles (0: none). */
public record ClientboundAddEntityPacket(int id, UUID uuid, EntityType<?> type, double x, double y, double z, float yRot,
                                         float xRot, int data) implements Packet<ClientPacketListener> {
    public ClientboundAddEntityPacket(Entity e, int data) {
        this(e.m_19879_(), e.m_20148_(), e.m_6095_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_(), data);
    }

    @Override
    public void m_5797_(ClientPacketListener listener) {
        listener.handleAddEntity(this);
    }
}
