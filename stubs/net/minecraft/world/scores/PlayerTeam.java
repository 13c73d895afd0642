// Stand-in for Minecraft's net.minecraft.world.scores.PlayerTeam (host stub, see README).
package net.minecraft.world.scores;

public class PlayerTeam extends Team {
    private final String name;
    /**
     * These values stay fixed here because this stub has none of the setters that Minecraft has.
     */
    private boolean seeFriendlyInvisibles = true;
    private Visibility nameTagVisibility = Visibility.ALWAYS;

    public PlayerTeam(Scoreboard scoreboard, String name) { this.name = name; }

    @Override
    public String m_5758_() { return name; }

    @Override
    public boolean m_6259_() { return seeFriendlyInvisibles; }

    @Override
    public Visibility m_7470_() { return nameTagVisibility; }
}
