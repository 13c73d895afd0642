// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile (host stub, see README).
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Something shot or thrown, remembering its owner by UUID (and the owner object while it is known). */
public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    /** setOwner (the mod's mixin injects into it, named through its refmap) */
    public void m_5602_(Entity owner) {
        if (owner != null) {
            ownerUUID = owner.m_20148_();
            cachedOwner = owner;
        }
    }

    /**
     * Gives only the cached owner, so null after loading; the game's server looks it up by UUID.
     */
    public Entity m_19749_() { return cachedOwner; } // getOwner

    /** recreateFromPacket: the client copy's owner is the entity whose id the packet carries */
    @Override
    public void m_141965_(ClientboundAddEntityPacket p) {
        super.m_141965_(p);
        Entity owner = m_9236_().m_6815_(p.data());
        if (owner != null) {
            m_5602_(owner);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
    }
}
