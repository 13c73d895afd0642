package net.minecraft.world.item;

public enum UseAnim {
    EAT, NONE;
}
