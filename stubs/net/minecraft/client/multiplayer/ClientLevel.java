// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (host stub, see README).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/** One client's copy of the level: the entities the server told it about, under the server's ids. */
public class ClientLevel extends Level {
    private final Minecraft minecraft;

    public ClientLevel(Minecraft minecraft) {
        super(true);
        this.minecraft = minecraft;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    /** addEntity: posts EntityJoinLevelEvent on the client side. */
    public void m_104739_(Entity entity) {
        if (!MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            m_7967_(entity);
        }
    }

    /** removeEntity(id, reason): the copy is removed as discarded (a hook lets go of its player, passengers get off) */
    public void m_171642_(int id) {
        // The reason is always DISCARDED here; Minecraft's removeEntity takes it from the caller.
        Entity e = m_6815_(id);
        if (e != null) {
            e.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    /** getEntityCount */
    public int m_104813_() {
        return getEntities().size();
    }

    /** entitiesForRendering */
    public List<Entity> m_104735_() {
        return new ArrayList<>(getEntities());
    }

    /** tick: time and entities */
    public void m_104804_() {
        advanceTime();
        tickEntities();
    }
}
