// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrowableItemProjectile (host stub, see README).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** A thrown item (snowball, egg, ...). */
public abstract class ThrowableItemProjectile extends Projectile {
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    /** The item shown when none is set; read through the mod's @Invoker("getDefaultItem"). */
    protected abstract Item m_7881_(); // getDefaultItem
}
