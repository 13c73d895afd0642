package net.minecraft.world.entity;

public class WalkAnimationState {
    protected WalkAnimationState() {}
    public float m_267590_(float a0) { return 0f; }
    public float m_267711_(float a0) { return 0f; }
}
