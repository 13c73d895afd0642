package com.github.tartaricacid.touhoulittlemaid.entity.item;

public class EntitySit extends net.minecraft.world.entity.Entity {
    protected EntitySit() {}
}
