// Stand-in for Minecraft's net.minecraft.world.entity.TamableAnimal (host stub, see README).
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** A mob that can be tamed by a player (the real one sits below Animal and AgeableMob). */
public abstract class TamableAnimal extends Mob {
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    public UUID m_21805_() { return ownerUUID; } // getOwnerUUID
    public void m_21816_(UUID owner) { ownerUUID = owner; } // setOwnerUUID

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing tag clears the owner here; the game leaves it set.
        ownerUUID = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
    }
}
