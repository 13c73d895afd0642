package net.minecraft.world.entity;

public class TamableAnimal extends net.minecraft.world.entity.Mob {
    protected TamableAnimal() {}
    public java.util.UUID m_21805_() { return null; }
}
