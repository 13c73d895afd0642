// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Arrow (host stub, see README).
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** A (possibly tipped) arrow. */
public class Arrow extends AbstractArrow {
    /** The tipped arrow's effects; private, read through the mod's @Accessor("effects"). */
    private final Set<MobEffectInstance> f_36852_ = new HashSet<>(); // effects

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    public Arrow(Level level, LivingEntity shooter) { super(EntityType.f_20548_, shooter, level); }
}
