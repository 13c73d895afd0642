// Stand-in for Touhou Little Maid's com.github.tartaricacid.touhoulittlemaid.entity.item.EntitySit (host stub, see README).
package com.github.tartaricacid.touhoulittlemaid.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The invisible seat a maid sits on (e.g. at a game table). */
public class EntitySit extends Entity {
    public EntitySit(EntityType<?> type, Level level) {
        super(type, level);
    }
}
