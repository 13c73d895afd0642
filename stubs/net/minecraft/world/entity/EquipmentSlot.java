package net.minecraft.world.entity;

public enum EquipmentSlot {
    CHEST, HEAD;
    public net.minecraft.world.entity.EquipmentSlot.Type m_20743_() { return null; }
    public int m_20749_() { return 0; }
    public String m_20751_() { return null; }
    public boolean m_254934_() { return false; }
    public enum Type {
        ARMOR;
    }
}
