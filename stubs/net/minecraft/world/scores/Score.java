// Stand-in for Minecraft's net.minecraft.world.scores.Score (host stub, see README).
package net.minecraft.world.scores;

public class Score {
    private int score;
    public int m_83400_() { return score; } // getScore
}
