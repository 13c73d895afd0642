package com.github.tartaricacid.touhoulittlemaid.entity.item;

public class EntityBroom extends net.minecraft.world.entity.Entity {
    protected EntityBroom() {}
}
