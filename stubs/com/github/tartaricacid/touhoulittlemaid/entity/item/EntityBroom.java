// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.entity.item.EntityBroom (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The flying broom a maid (or player) can ride. */
public class EntityBroom extends Entity {
    public EntityBroom(EntityType<?> type, Level level) {
        super(type, level);
    }
}
