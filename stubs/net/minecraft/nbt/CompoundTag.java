package net.minecraft.nbt;

public class CompoundTag implements net.minecraft.nbt.Tag {
    protected CompoundTag() {}
}
