// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (host stub, see README).
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobEffectEvent;

/**
 * Health, effects (with Forge's MobEffectEvent Added/Remove/Expired), equipment, item use, arm swing,
 * body/head rotation, movement input, walk animation, sleeping.
 */
public abstract class LivingEntity extends Entity {
    private static final int LIVING_ENTITY_FLAG_IS_USING = 1;
    private static final int LIVING_ENTITY_FLAG_OFF_HAND = 2;
    private static final int LIVING_ENTITY_FLAG_SPIN_ATTACK = 4;
    private static final int SWING_DURATION = 6;
    private float health;
    private float maxHealth = 20.0F;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private byte livingEntityFlags;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private BlockPos sleepingPos;
    private boolean onClimbable;
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private float lerpYRot;
    private float lerpXRot;
    public float f_20883_; // yBodyRot
    public float f_20884_; // yBodyRotO
    public float f_20885_; // yHeadRot
    public float f_20886_; // yHeadRotO
    public float f_20900_; // xxa: strafe input
    public float f_20901_; // yya: jump input
    public float f_20902_; // zza: forward input
    public boolean f_20911_; // swinging
    public InteractionHand f_20912_; // swingingArm
    public int f_20913_; // swingTime
    public int f_20916_; // hurtTime
    public int f_20919_; // deathTime
    public float f_20920_; // oAttackAnim
    public float f_20921_; // attackAnim
    public final WalkAnimationState f_267362_ = new WalkAnimationState(); // walkAnimation

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = maxHealth;
        f_20885_ = m_146908_();
    }

    // ---- health ---------------------------------------------------------------------------

    public float m_21223_() { return health; } // getHealth
    public void m_21153_(float value) { health = Math.max(0.0F, Math.min(value, maxHealth)); } // setHealth: clamped to [0, max]
    public float m_21233_() { return maxHealth; } // getMaxHealth

    /** Sets the max-health attribute's value (the stand-in has no attribute map). */
    public void setMaxHealth(float value) {
        maxHealth = value;
        health = Math.min(health, value);
    }

    public boolean m_21224_() { return health <= 0.0F; } // isDeadOrDying

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; }

    /** Takes damage: health down, hurt animation started (stand-in for hurt(DamageSource, float)). */
    public void hurtBy(float amount) {
        // Unlike Minecraft's hurt, there is no invulnerability window, armour, absorption or Forge
        // event, so every call while alive lowers health and restarts the 10-tick hurt animation.
        if (m_21224_()) {
            return;
        }
        m_21153_(health - amount);
        f_20916_ = 10;
    }

    public boolean m_6162_() { return false; } // isBaby

    // ---- effects --------------------------------------------------------------------------

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() { return Collections.unmodifiableCollection(activeEffects.values()); }
    public Map<MobEffect, MobEffectInstance> m_21221_() { return activeEffects; } // getActiveEffectsMap
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); } // hasEffect
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); } // getEffect
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); } // addEffect

    /** addEffect(effect, source): posts MobEffectEvent.Added, then adds it or merges it into the running one */
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        // Minecraft first returns false when canBeAffected rejects the effect, but this stub skips
        // that check and accepts every effect.
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, effect, source));
        boolean changed;
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            changed = true;
        } else {
            changed = old.m_19558_(effect);
        }
        updateInvisibilityStatus();
        return changed;
    }

    /** removeEffect: posts the cancelable MobEffectEvent.Remove first */
    public boolean m_21195_(MobEffect effect) {
        if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect, activeEffects.get(effect)))) {
            return false;
        }
        boolean removed = activeEffects.remove(effect) != null;
        updateInvisibilityStatus();
        return removed;
    }

    /** tickEffects: counts durations down; on the server an effect that runs out posts Expired and is removed */
    protected void m_21217_() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        boolean changed = false;
        while (it.hasNext()) {
            MobEffectInstance effect = it.next();
            if (!effect.tickDown() && m_9236_() != null && !m_9236_().m_5776_()) {
                MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, effect));
                it.remove();
                changed = true;
            }
        }
        if (changed) {
            updateInvisibilityStatus();
        }
    }

    private void updateInvisibilityStatus() {
        if (m_9236_() != null && !m_9236_().m_5776_()) {
            m_6842_(m_21023_(MobEffects.f_19609_));
        }
    }

    // ---- equipment and hands --------------------------------------------------------------

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); } // getItemBySlot
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); } // setItemSlot

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); } // getMainHandItem
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); } // getOffhandItem
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; } // getMainArm

    /** The private flag setter, under the name the mod's @Invoker uses. */
    private void m_21155_(int flag, boolean value) { // setLivingEntityFlag
        livingEntityFlags = (byte) (value ? livingEntityFlags | flag : livingEntityFlags & ~flag);
    }

    @Override
    public ClientboundSetEntityDataPacket packEntityData() {
        return new ClientboundSetEntityDataPacket(m_19879_(), super.packEntityData().sharedFlags(), livingEntityFlags, health);
    }

    @Override
    public void unpackEntityData(ClientboundSetEntityDataPacket p) {
        super.unpackEntityData(p);
        livingEntityFlags = p.livingFlags();
        health = p.health();
    }

    public boolean m_6117_() { return (livingEntityFlags & LIVING_ENTITY_FLAG_IS_USING) != 0; } // isUsingItem

    /** getUsedItemHand */
    public InteractionHand m_7655_() {
        return (livingEntityFlags & LIVING_ENTITY_FLAG_OFF_HAND) != 0 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    public boolean m_21209_() { return (livingEntityFlags & LIVING_ENTITY_FLAG_SPIN_ATTACK) != 0; } // isAutoSpinAttack

    public boolean m_21255_() { return m_20291_(FLAG_FALL_FLYING); } // isFallFlying

    /** Starts or stops gliding with an elytra (stand-in for startFallFlying / stopFallFlying). */
    public void setFallFlying(boolean value) { m_20115_(FLAG_FALL_FLYING, value); }

    /** stopUsingItem */
    public void m_5810_() {
        m_21155_(LIVING_ENTITY_FLAG_IS_USING, false);
        m_21155_(LIVING_ENTITY_FLAG_OFF_HAND, false);
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public ItemStack m_21211_() { return useItem; } // getUseItem
    public int m_21212_() { return useItemRemaining; } // getUseItemRemainingTicks
    public int m_21252_() { return m_6117_() ? useItem.m_41779_() - useItemRemaining : 0; } // getTicksUsingItem

    /** getAttackAnim: swing progress 0..1 */
    public float m_21324_(float partialTick) {
        float d = f_20921_ - f_20920_;
        if (d < 0.0F) {
            d++;
        }
        return f_20920_ + d * partialTick;
    }

    // ---- sleeping and climbing ------------------------------------------------------------

    public Optional<BlockPos> m_21227_() { return Optional.ofNullable(sleepingPos); } // getSleepingPos
    public boolean m_5803_() { return sleepingPos != null; } // isSleeping

    /** getBedOrientation: the facing of the block slept in, if it has one */
    public Direction m_21259_() {
        return sleepingPos == null || m_9236_() == null ? null
                : m_9236_().m_8055_(sleepingPos).m_61145_(HorizontalDirectionalBlock.f_54117_).orElse(null);
    }

    /**
     * onClimbable is never assigned in this stub, so this is always false, unlike Minecraft, which
     * checks the block at the entity's feet.
     */
    public boolean m_6147_() { return onClimbable; } // onClimbable

    // ---- ticking --------------------------------------------------------------------------

    @Override
    public void m_6075_() {
        f_20920_ = f_20921_;
        super.m_6075_();
        if (f_20916_ > 0) {
            f_20916_--;
        }
        if (m_21224_()) {
            f_20919_++;
            if (f_20919_ >= 20 && m_9236_() != null && !m_9236_().m_5776_() && !(this instanceof net.minecraft.world.entity.player.Player)) {
                m_142687_(RemovalReason.KILLED);
            }
        }
        m_21217_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_6117_()) {
            // When the count reaches zero this only stops using, whereas Minecraft completes the
            // use, for example eating the food, and also runs a per-tick use callback.
            if (--useItemRemaining <= 0) {
                m_5810_();
            }
        }
        updateSwingTime();
        m_8107_();
        double dx = m_20185_() - f_19854_;
        double dz = m_20189_() - f_19856_;
        float target = dx * dx + dz * dz > 0.0025D ? (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F : f_20883_;
        float turn = Mth.m_14177_(target - f_20883_);
        f_20883_ += turn * 0.3F;
        float apart = Mth.m_14036_(Mth.m_14177_(m_146908_() - f_20883_), -75.0F, 75.0F);
        f_20883_ = m_146908_() - apart + (apart * apart > 2500.0F ? apart * 0.2F : 0.0F);
        float moved = (float) Math.sqrt(dx * dx + dz * dz) * 4.0F;
        f_267362_.m_267566_(Math.min(moved, 1.0F), 0.4F);
    }

    /** lerpTo: a client copy eases to where the server says its entity is, over steps ticks */
    @Override
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        lerpX = x;
        lerpY = y;
        lerpZ = z;
        lerpYRot = yRot;
        lerpXRot = xRot;
        lerpSteps = steps;
    }

    /**
     * aiStep: a client copy eases toward its lerp target; an entity with movement input (xxa strafe to
     * the left, zza forward) walks along its yaw, 0.2158 blocks a tick (x1.3 sprinting, x0.3 sneaking),
     * without collision; the ground is where it stands. On the client the motion is what this step moved.
     */
    protected void m_8107_() {
        Vec3 from = m_20182_();
        if (lerpSteps > 0) {
            m_6034_(from.f_82479_ + (lerpX - from.f_82479_) / lerpSteps, from.f_82480_ + (lerpY - from.f_82480_) / lerpSteps,
                    from.f_82481_ + (lerpZ - from.f_82481_) / lerpSteps);
            m_146922_(m_146908_() + Mth.m_14177_(lerpYRot - m_146908_()) / lerpSteps);
            m_146926_(m_146909_() + (lerpXRot - m_146909_()) / lerpSteps);
            lerpSteps--;
        } else if (f_20900_ != 0.0F || f_20902_ != 0.0F) {
            float speed = 0.2158F * (m_20142_() ? 1.3F : 1.0F) * (m_6144_() ? 0.3F : 1.0F);
            float length = Math.max(1.0F, (float) Math.sqrt(f_20900_ * f_20900_ + f_20902_ * f_20902_));
            float sin = Mth.m_14031_(m_146908_() * Mth.f_82365_ / 180.0F);
            float cos = Mth.m_14089_(m_146908_() * Mth.f_82365_ / 180.0F);
            float strafe = f_20900_ * speed / length;
            float forward = f_20902_ * speed / length;
            moveBy(strafe * cos - forward * sin, 0.0D, forward * cos + strafe * sin);
        }
        if (m_9236_() != null && m_9236_().m_5776_()) {
            m_20256_(m_20182_().m_82546_(from));
        }
    }

    private void updateSwingTime() {
        if (f_20911_) {
            // The swing always lasts 6 ticks, whereas Minecraft shortens it with Haste and
            // lengthens it with Mining Fatigue.
            if (++f_20913_ >= SWING_DURATION) {
                f_20913_ = 0;
                f_20911_ = false;
            }
        } else {
            f_20913_ = 0;
        }
        f_20921_ = (float) f_20913_ / SWING_DURATION;
    }

    // ---- saving ---------------------------------------------------------------------------

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        // Minecraft keeps max health in the saved Attributes list rather than under a MaxHealth
        // key, so this tag has no vanilla counterpart.
        tag.m_128350_("MaxHealth", maxHealth);
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("DeathTime", f_20919_);
        if (!activeEffects.isEmpty()) {
            ListTag effects = new ListTag();
            for (MobEffectInstance e : activeEffects.values()) {
                effects.add(e.m_19555_(new CompoundTag()));
            }
            tag.m_128365_("ActiveEffects", effects);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("MaxHealth", Tag.TAG_ANY_NUMERIC)) {
            maxHealth = tag.m_128457_("MaxHealth");
        }
        if (tag.m_128425_("Health", Tag.TAG_ANY_NUMERIC)) {
            m_21153_(tag.m_128457_("Health"));
        }
        f_20916_ = tag.m_128451_("HurtTime");
        f_20919_ = tag.m_128451_("DeathTime");
        activeEffects.clear();
        ListTag effects = tag.m_128437_("ActiveEffects", Tag.TAG_COMPOUND);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance e = MobEffectInstance.m_19560_(effects.m_128728_(i));
            if (e != null) {
                activeEffects.put(e.m_19544_(), e);
            }
        }
    }
}
