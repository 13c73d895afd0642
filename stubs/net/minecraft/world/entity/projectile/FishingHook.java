// Stand-in for Minecraft's net.minecraft.world.entity.projectile.FishingHook (host stub, see README).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A fishing bobber; its player's {@code fishing} field points back at it while it exists. */
public class FishingHook extends Projectile {
    // private; read through the mod's @Accessor("biting") and @Accessor("hookedIn")
    private boolean f_37099_; // biting
    private Entity f_37094_; // hookedIn

    public FishingHook(EntityType<? extends FishingHook> type, Level level) { super(type, level); }

    public FishingHook(Player player, Level level, int luck, int lureSpeed) {
        this(EntityType.f_20533_, level);
        m_5602_(player);
        // Luck and lure speed are ignored and no throw velocity is set, unlike the game.
        m_7678_(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
    }

    /** setOwner: the owning player's fishing field points at this hook (updateOwnerInfo) */
    @Override
    public void m_5602_(Entity owner) {
        super.m_5602_(owner);
        if (owner instanceof Player player) {
            player.f_36083_ = this;
        }
    }

    public Player m_37168_() { return m_19749_() instanceof Player p ? p : null; } // getPlayerOwner

    @Override
    public void m_142687_(RemovalReason reason) {
        Player owner = m_37168_();
        if (owner != null && owner.f_36083_ == this) {
            owner.f_36083_ = null;
        }
        super.m_142687_(reason);
    }
}
