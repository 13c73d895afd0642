// Stand-in for Minecraft's net.minecraft.world.scores.Scoreboard (host stub, see README).
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;

/** Objectives, display slots (0 list, 1 sidebar, 2 below name), scores, and teams by member name. */
public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();
    private final Objective[] displaySlots = new Objective[19];
    private final Map<Objective, Map<String, Score>> scores = new HashMap<>();
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    /** Adds an objective (the stand-in's way; the real one also takes criteria and render type). */
    public Objective addObjective(String name, Component displayName) {
        return objectives.computeIfAbsent(name, n -> new Objective(this, n, displayName));
    }

    public void m_7136_(int slot, Objective objective) { displaySlots[slot] = objective; } // setDisplayObjective
    public Objective m_83416_(int slot) { return displaySlots[slot]; } // getDisplayObjective

    /** getOrCreatePlayerScore */
    public Score m_83471_(String name, Objective objective) {
        return scores.computeIfAbsent(objective, o -> new HashMap<>()).computeIfAbsent(name, n -> new Score());
    }

    public PlayerTeam m_83492_(String name) { return teams.computeIfAbsent(name, n -> new PlayerTeam(this, n)); } // addPlayerTeam

    /** addPlayerToTeam */
    public boolean m_6546_(String player, PlayerTeam team) {
        PlayerTeam old = teamsByPlayer.put(player, team);
        if (old != null) {
            old.m_6809_().remove(player);
        }
        team.m_6809_().add(player);
        return true;
    }

    public PlayerTeam m_83500_(String player) { return teamsByPlayer.get(player); } // getPlayersTeam
}
