package net.minecraft.nbt;

public class StringTag implements net.minecraft.nbt.Tag {
    protected StringTag() {}
    public static net.minecraft.nbt.StringTag m_129297_(String a0) { return null; }
}
