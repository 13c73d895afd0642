// Stand-in for Minecraft's net.minecraft.world.level.Level (host stub, see README).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Scoreboard;

/**
 * One side's world: its entities by id, the blocks set in it (air elsewhere), game and day time,
 * a scoreboard. ServerLevel and ClientLevel extend it.
 */
public abstract class Level implements BlockGetter {
    public final boolean f_46443_; // isClientSide
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Scoreboard scoreboard = new Scoreboard();
    private long gameTime;
    private long dayTime;
    private final Holder.Reference<Biome> biome = new Holder.Reference<>(null, new Biome());

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public boolean m_5776_() { return f_46443_; } // isClientSide
    public MinecraftServer m_7654_() { return null; } // getServer: null except on the server side
    public Scoreboard m_6188_() { return scoreboard; } // getScoreboard

    // ---- time -----------------------------------------------------------------------------

    public long m_46467_() { return gameTime; } // getGameTime
    public long m_46468_() { return dayTime; } // getDayTime

    public int m_46941_() { return (int) (dayTime / 24000L % 8L + 8L) % 8; } // getMoonPhase: 0..7, one per day

    /** Advances game time and day time by one tick. */
    public void advanceTime() {
        gameTime++;
        dayTime++;
    }

    // ---- blocks ---------------------------------------------------------------------------

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Positions never set read as air in this stub; Minecraft reads the block from the loaded
        // chunk.
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /** getBiome: the stand-in world is one biome. */
    public Holder<Biome> m_204166_(BlockPos pos) {
        // Every position gives the same holder here, unlike Minecraft, where the biome depends on
        // position.
        return biome;
    }

    // ---- entities -------------------------------------------------------------------------

    public Entity m_6815_(int id) { return entities.get(id); } // getEntity(id)

    /** addFreshEntity: adds the entity under its id (it must belong to this level) */
    public boolean m_7967_(Entity entity) {
        if (entity.m_9236_() != this) {
            throw new IllegalArgumentException(entity + " does not belong to " + this);
        }
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    /** Forgets a removed entity (called by Entity.remove). */
    public void removeEntity(Entity entity) { entities.remove(entity.m_19879_(), entity); }

    /** All entities in this level, in the order they were added. */
    public Collection<Entity> getEntities() { return Collections.unmodifiableCollection(entities.values()); }

    /** players */
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (e instanceof Player p) {
                players.add(p);
            }
        }
        return players;
    }

    /**
     * Ticks every entity once, as the real level does: vehicles first store their old position,
     * count tickCount and tick, then their passengers ride along.
     */
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities.values())) {
            if (!e.m_213877_() && !e.m_20159_()) {
                tickEntity(e);
            }
        }
    }

    private void tickEntity(Entity e) {
        e.m_146867_();
        e.f_19797_++;
        if (e.m_20159_()) {
            e.m_6083_();
        } else {
            e.m_8119_();
        }
        for (Entity passenger : e.m_20197_()) {
            if (!passenger.m_213877_()) {
                tickEntity(passenger);
            }
        }
    }

    @Override
    public String toString() { return (f_46443_ ? "ClientLevel" : "ServerLevel") + "@" + Integer.toHexString(hashCode()); }
}
