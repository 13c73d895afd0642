// Stand-in for Minecraft's net.minecraft.world.scores.Scoreboard (host stub, see README).
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

/** Objectives, display slots (0 list, 1 sidebar, 2 below name), scores, and teams by member name. */
public class Scoreboard {
    private final Objective[] displaySlots = new Objective[19];
    private final Map<Objective, Map<String, Score>> scores = new HashMap<>();
    /**
     * Never filled here; Minecraft fills it on addPlayerToTeam.
     */
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    public Objective m_83416_(int slot) { return displaySlots[slot]; } // getDisplayObjective

    /** getOrCreatePlayerScore */
    public Score m_83471_(String name, Objective objective) {
        return scores.computeIfAbsent(objective, o -> new HashMap<>()).computeIfAbsent(name, n -> new Score());
    }

    public PlayerTeam m_83500_(String player) { return teamsByPlayer.get(player); } // getPlayersTeam
}
