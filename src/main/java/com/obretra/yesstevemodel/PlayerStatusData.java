package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.Object2ByteOpenHashMap;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

/**
 * Holds player status for animation; the local player is read live, others from server updates.
 */
public class PlayerStatusData extends HandItemHolder<Player> {
    private final boolean local;
    private final Object2ByteOpenHashMap<MobEffect> effectLevels;
    private boolean sneakState;
    private int hurtTime;
    private int fireTicks;
    private int deathTime;
    private int glowTicks;
    private float walkSpeed;
    private float strafeAmount;
    private float lookPitch;
    private boolean flying;

    /**
     * Static, so yaw rate is tracked for one local player shared across all instances.
     */
    private static float pendingYawRate;
    private static float lastYaw;

    public PlayerStatusData(Player player, boolean local) {
        super(player);
        this.local = local;
        this.effectLevels = new Object2ByteOpenHashMap<>(8);
    }

    @Override
    public void clearItems() {
        super.clearItems();
        effectLevels.clear();
        sneakState = false;
        hurtTime = 0;
        fireTicks = 0;
        deathTime = 0;
        glowTicks = 0;
        walkSpeed = 0.0F;
        strafeAmount = 0.0F;
        lookPitch = 0.0F;
        flying = false;
    }

    public void applyUpdate(ClientPacket21 packet) {
        // Each flag bit marks a field present in the packet; fields whose bit is clear keep their
        // previous value.
        if ((packet.flags & 2) != 0) {
            sneakState = packet.flying;
        }
        if ((packet.flags & 4) != 0) {
            // Without the clear flag, effects are merged, so previously received effects stay
            // unless overwritten.
            if (packet.isClearEffects()) {
                effectLevels.clear();
            }
            effectLevels.putAll(packet.effects);
        }
        if ((packet.flags & 8) != 0) {
            hurtTime = packet.xpLevel;
        }
        if ((packet.flags & 16) != 0) {
            glowTicks = packet.foodLevel;
        }
        if ((packet.flags & 32) != 0) {
            fireTicks = packet.health;
        }
        if ((packet.flags & 64) != 0) {
            deathTime = packet.maxHealth;
        }
        if ((packet.flags & 128) != 0) {
            // A byte-range value scaled to roughly -1..1; for example 127 gives 1.0 and -64 gives
            // about -0.5.
            walkSpeed = packet.leftImpulse / 127.0F;
        }
        if ((packet.flags & 256) != 0) {
            strafeAmount = packet.upImpulse / 127.0F;
        }
        if ((packet.flags & 512) != 0) {
            lookPitch = packet.forwardImpulse / 127.0F;
        }
        if ((packet.flags & 1024) != 0) {
            flying = packet.gliding;
        }
    }

    public boolean isSneaking() {
        // The local player is read directly rather than from synced state.
        if (local) {
            return entity.m_150110_().f_35935_;
        }
        return sneakState;
    }

    public int getHurtTime() {
        return hurtTime;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public int getDeathTime() {
        return deathTime;
    }

    public int getGlowTicks() {
        return glowTicks;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public float getStrafeAmount() {
        return strafeAmount;
    }

    public float getLookPitch() {
        return lookPitch;
    }

    public boolean isFlying() {
        return flying;
    }

    // Amplifier + 1, or 0 when the effect is not active
    public byte getEffectLevel(MobEffect mobEffect) {
        if (local) {
            MobEffectInstance effectInstance = entity.m_21124_(mobEffect);
            // Amplifier 0 maps to level 1, so 0 can mean "absent".
            return effectInstance != null ? (byte) (effectInstance.m_19564_() + 1) : (byte) 0;
        }
        return effectLevels.getOrDefault(mobEffect, (byte) 0);
    }

    @Override
    protected void clearSeen(int whole, int part) {
        if (local) {
            updateYawRate(entity, whole, part);
        }
        super.clearSeen(whole, part);
    }

    private static void updateYawRate(Player player, int whole, int part) {
        float yaw = player.m_146908_();
        // At part 0 only the yaw is recorded; no rate is computed.
        if (part > 0) {
            // Yaw change scaled by 20 and divided by the remaining fraction; e.g. 6 degrees with
            // whole 10 and part 4 gives 6*20/6 = 20.
            pendingYawRate = (yaw - lastYaw) * 20.0F / (whole - part);
        }
        // Recorded on every call so the next difference starts from here.
        lastYaw = yaw;
    }

    /** Starts the local player's yaw rate over at the given yaw. */
    static void startYawRate(float yaw) {
        pendingYawRate = 0.0F;
        lastYaw = yaw;
    }

    public static float getYawRate() {
        return pendingYawRate;
    }
}
