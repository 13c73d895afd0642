// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket (host stub, see README).
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Where an entity is now: position, rotation, head rotation, motion and on-ground (the game spreads these
 * over several packets; the stand-in sends them together).
 */
public record ClientboundTeleportEntityPacket(int id, double x, double y, double z, float yRot, float xRot, float yHeadRot,
                                              double dx, double dy, double dz, boolean onGround)
        implements Packet<ClientPacketListener> {
    public ClientboundTeleportEntityPacket(Entity e) {
        this(e.m_19879_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_(),
                e instanceof LivingEntity l ? l.f_20885_ : 0.0F, e.m_20184_().f_82479_, e.m_20184_().f_82480_,
                e.m_20184_().f_82481_, e.m_20096_());
    }

    @Override
    public void m_5797_(ClientPacketListener listener) {
        listener.handleTeleportEntity(this);
    }
}
