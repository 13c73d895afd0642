// Stand-in for Minecraft's net.minecraft.world.scores.PlayerTeam (host stub, see README).
package net.minecraft.world.scores;

import java.util.HashSet;
import java.util.Set;

public class PlayerTeam extends Team {
    private final String name;
    private final Set<String> players = new HashSet<>();
    private boolean seeFriendlyInvisibles = true;
    private Visibility nameTagVisibility = Visibility.ALWAYS;

    public PlayerTeam(Scoreboard scoreboard, String name) { this.name = name; }

    @Override
    public String m_5758_() { return name; }

    @Override
    public boolean m_6259_() { return seeFriendlyInvisibles; }
    public void m_83362_(boolean value) { seeFriendlyInvisibles = value; } // setSeeFriendlyInvisibles

    @Override
    public Visibility m_7470_() { return nameTagVisibility; }
    public void m_83346_(Visibility value) { nameTagVisibility = value; } // setNameTagVisibility
    public Set<String> m_6809_() { return players; } // getPlayers: the scoreboard names of the members
}
