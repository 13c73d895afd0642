// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow (host stub, see README).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_; // inGround (the mod's mixin shadows it)
    protected int f_36704_; // inGroundTime (the mod's mixin shadows it)

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    /** An arrow shot by someone: at their eyes, owned by them. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20186_() + shooter.m_20192_() - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
    }

    /** Declared here as in the game (which also sets the pickup rule): the mod's mixin injects into this method. */
    @Override
    public void m_5602_(Entity owner) { super.m_5602_(owner); } // setOwner

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36703_) {
            f_36704_++;
        } else {
            // Moves at a constant velocity here; the game's arrow slows by 0.99 and falls 0.05
            // each tick.
            moveBy(m_20184_().f_82479_, m_20184_().f_82480_, m_20184_().f_82481_);
        }
    }
}
