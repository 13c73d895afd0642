package net.minecraft.world.scores;

public class Score {
    protected Score() {}
    public int m_83400_() { return 0; }
}
