package net.minecraft.world.item;

public enum ItemDisplayContext {
    HEAD, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND;
}
