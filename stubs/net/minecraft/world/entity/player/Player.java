// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (host stub, see README).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

/** A player: game profile, abilities, food, experience level, shown skin parts, cape and view bob. */
public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    /**
     * All seven part bits start set here, as a plain field; in the game this is a synced byte that
     * starts at 0.
     */
    private int modelCustomisation = 0x7F;
    public int f_36078_; // experienceLevel
    public FishingHook f_36083_; // fishing: the hook this player has out
    public float f_36099_; // oBob: view bobbing
    public float f_36100_; // bob
    public double f_36102_; // xCloakO: cape trailing position
    public double f_36103_; // yCloakO
    public double f_36104_; // zCloakO
    public double f_36105_; // xCloak
    public double f_36106_; // yCloak
    public double f_36075_; // zCloak

    public Player(Level level, BlockPos spawnPos, float yRot, GameProfile gameProfile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
        m_7678_(spawnPos.m_123341_() + 0.5D, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5D, yRot, 0.0F);
        m_6853_(true); // a player spawns standing on the ground
        f_36102_ = f_36105_ = m_20185_();
        f_36103_ = f_36106_ = m_20186_();
        f_36104_ = f_36075_ = m_20189_();
    }

    /** A player at the origin, facing south. */
    public Player(Level level, GameProfile gameProfile) { this(level, new BlockPos(0, 0, 0), 0.0F, gameProfile); }
    public GameProfile m_36316_() { return gameProfile; } // getGameProfile
    public Abilities m_150110_() { return abilities; } // getAbilities
    public FoodData m_36324_() { return foodData; } // getFoodData
    public Scoreboard m_36329_() { return m_9236_().m_6188_(); } // getScoreboard: the level's

    @Override
    public String m_6302_() { return gameProfile.getName(); }

    @Override
    public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }

    /** isCreative: the real one is abstract; the stand-in answers from the abilities, sides override */
    public boolean m_7500_() { return abilities.f_35937_; }

    /** isModelPartShown */
    public boolean m_36170_(PlayerModelPart part) { return (modelCustomisation & part.m_36445_()) == part.m_36445_(); }

    @Override
    protected float standingEyeHeight(Pose pose) {
        switch (pose) {
            case SWIMMING: case FALL_FLYING: case SPIN_ATTACK: return 0.4F;
            case CROUCHING: return 1.27F;
            case SLEEPING: return 0.2F;
            default: return 1.62F;
        }
    }

    /** aiStep: a player's head turns with its view */
    @Override
    protected void m_8107_() {
        super.m_8107_();
        f_20885_ = m_146908_();
    }

    /** tick, then the pose from the flags (updatePlayerPose) */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // The pose comes straight from the flags here; the game also checks that the pose fits the
        // space and otherwise falls back to crouching or swimming.
        m_20124_(m_21255_() ? Pose.FALL_FLYING : m_5803_() ? Pose.SLEEPING : m_6069_() ? Pose.SWIMMING
                : m_21209_() ? Pose.SPIN_ATTACK : m_6144_() && !abilities.f_35935_ ? Pose.CROUCHING : Pose.STANDING);
        moveCloak();
        f_36099_ = f_36100_;
        double dx = m_20184_().f_82479_;
        double dz = m_20184_().f_82481_;
        float target = m_20096_() && !m_21224_() && !m_6069_() ? (float) Math.min(0.1D, Math.sqrt(dx * dx + dz * dz)) : 0.0F;
        f_36100_ += (target - f_36100_) * 0.4F;
    }

    private void moveCloak() {
        f_36102_ = f_36105_;
        f_36103_ = f_36106_;
        f_36104_ = f_36075_;
        double dx = m_20185_() - f_36105_;
        double dy = m_20186_() - f_36106_;
        double dz = m_20189_() - f_36075_;
        // Any axis past 10 blocks snaps all three axes here; the game snaps each axis on its own.
        if (Math.abs(dx) > 10.0D || Math.abs(dy) > 10.0D || Math.abs(dz) > 10.0D) {
            f_36105_ = m_20185_();
            f_36106_ = m_20186_();
            f_36075_ = m_20189_();
            f_36102_ = f_36105_;
            f_36103_ = f_36106_;
            f_36104_ = f_36075_;
        } else {
            f_36105_ += dx * 0.25D;
            f_36106_ += dy * 0.25D;
            f_36075_ += dz * 0.25D;
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("XpLevel", f_36078_);
        tag.m_128405_("foodLevel", foodData.m_38702_());
        CompoundTag a = new CompoundTag();
        a.m_128379_("invulnerable", abilities.f_35934_);
        a.m_128379_("flying", abilities.f_35935_);
        a.m_128379_("mayfly", abilities.f_35936_);
        a.m_128379_("instabuild", abilities.f_35937_);
        tag.m_128365_("abilities", a);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        uuid = gameProfile.getId();
        f_36078_ = tag.m_128451_("XpLevel");
        if (tag.m_128441_("foodLevel")) {
            foodData.m_38705_(tag.m_128451_("foodLevel"));
        }
        // A tag without "abilities" clears all four flags here, where the game leaves them as they
        // were.
        CompoundTag a = tag.m_128469_("abilities");
        abilities.f_35934_ = a.m_128471_("invulnerable");
        abilities.f_35935_ = a.m_128471_("flying");
        abilities.f_35936_ = a.m_128471_("mayfly");
        abilities.f_35937_ = a.m_128471_("instabuild");
    }
}
