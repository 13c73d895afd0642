// Stand-in for Superb Warfare's com.atsuishio.superbwarfare.item.gun.GunItem (host stub, see README).
package com.atsuishio.superbwarfare.item.gun;

import net.minecraft.world.item.Item;

/** Base of Superb Warfare's guns. */
public abstract class GunItem extends Item {
    protected GunItem(Item.Properties properties) {
        super(properties);
    }
}
