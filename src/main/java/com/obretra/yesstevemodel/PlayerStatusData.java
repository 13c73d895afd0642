/*
 * Keeps a player's status for animation use: flight, effect levels, experience, health, food,
 * movement impulses and gliding. For a remote player these come from ClientPacket21 updates, and
 * each field changes only when its flag bit is set. For the local player, isFlying and
 * getEffectLevel read the live player instead. Each clearSeen pass on a local instance also
 * updates a yaw rate that is shared through static fields.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.Object2ByteOpenHashMap;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class PlayerStatusData extends HandItemHolder<Player> {
    /**
     * True for the local player: switches isFlying and getEffectLevel to live reads and turns on
     * yaw-rate tracking.
     */
    private final boolean local;
    /**
     * Effect levels received in packets, in the same form getEffectLevel returns.
     */
    private final Object2ByteOpenHashMap<MobEffect> effectLevels;
    private boolean flying;
    private int xpLevel;
    private int health;
    private int maxHealth;
    private int foodLevel;
    private float leftImpulse;
    private float upImpulse;
    private float forwardImpulse;
    private boolean gliding;

    /**
     * Static, so the client has a single yaw rate, updated only from a local instance's clearSeen.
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
        // Resets every packet-fed field to zero or false after the holder clears its own items.
        super.clearItems();
        effectLevels.clear();
        flying = false;
        xpLevel = 0;
        health = 0;
        maxHealth = 0;
        foodLevel = 0;
        leftImpulse = 0.0F;
        upImpulse = 0.0F;
        forwardImpulse = 0.0F;
        gliding = false;
    }

    public void applyUpdate(ClientPacket21 packet) {
        if ((packet.flags & ClientPacket21.FLYING) != 0) {
            flying = packet.flying;
        }
        if ((packet.flags & ClientPacket21.EFFECTS) != 0) {
            // Without the clear bit, the new levels are merged in and effects missing from the
            // packet keep their old level.
            if (packet.isClearEffects()) {
                effectLevels.clear();
            }
            effectLevels.putAll(packet.effects);
        }
        if ((packet.flags & ClientPacket21.XP_LEVEL) != 0) {
            xpLevel = packet.xpLevel;
        }
        if ((packet.flags & ClientPacket21.FOOD) != 0) {
            foodLevel = packet.foodLevel;
        }
        if ((packet.flags & ClientPacket21.HEALTH) != 0) {
            health = packet.health;
        }
        if ((packet.flags & ClientPacket21.MAX_HEALTH) != 0) {
            maxHealth = packet.maxHealth;
        }
        if ((packet.flags & ClientPacket21.LEFT_IMPULSE) != 0) {
            // Scales the packet value so 127 gives 1.0 and 64 gives about 0.504; the same scaling
            // is used for the other two impulses.
            leftImpulse = packet.leftImpulse / 127.0F;
        }
        if ((packet.flags & ClientPacket21.UP_IMPULSE) != 0) {
            upImpulse = packet.upImpulse / 127.0F;
        }
        if ((packet.flags & ClientPacket21.FORWARD_IMPULSE) != 0) {
            forwardImpulse = packet.forwardImpulse / 127.0F;
        }
        if ((packet.flags & ClientPacket21.GLIDING) != 0) {
            gliding = packet.gliding;
        }
    }

    public boolean isFlying() {
        if (local) {
            return entity.m_150110_().f_35935_;
        }
        return flying;
    }

    /**
     * Unlike isFlying, this getter and the ones below return the packet-fed value even for the
     * local player.
     */
    public int getXpLevel() {
        return xpLevel;
    }

    public int getHealth() {
        return health;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public float getLeftImpulse() {
        return leftImpulse;
    }

    public float getUpImpulse() {
        return upImpulse;
    }

    public float getForwardImpulse() {
        return forwardImpulse;
    }

    public boolean isGliding() {
        return gliding;
    }

    // Amplifier + 1, or 0 when the effect is not active
    public byte getEffectLevel(MobEffect mobEffect) {
        if (local) {
            MobEffectInstance effectInstance = entity.m_21124_(mobEffect);
            return effectInstance != null ? (byte) (effectInstance.m_19564_() + 1) : (byte) 0;
        }
        return effectLevels.getOrDefault(mobEffect, (byte) 0);
    }

    @Override
    protected void clearSeen(int tickCount, int lastTickCount) {
        if (local) {
            // The yaw rate is updated before the holder's own clearSeen runs, using the same tick
            // counts.
            updateYawRate(entity, tickCount, lastTickCount);
        }
        super.clearSeen(tickCount, lastTickCount);
    }

    private static void updateYawRate(Player player, int tickCount, int lastTickCount) {
        float yaw = player.m_146908_();
        // At a last tick count of 0 only the yaw is recorded; no rate is computed.
        if (lastTickCount > 0) {
            // Yaw change scaled by 20 and divided by the ticks passed; e.g. 6 degrees from tick 4
            // to tick 10 gives 6*20/6 = 20.
            pendingYawRate = (yaw - lastYaw) * 20.0F / (tickCount - lastTickCount);
        }
        // Recorded on every call, so the next rate covers only the ticks since this one.
        lastYaw = yaw;
    }

    /** Starts the local player's yaw rate over at the given yaw. */
    static void startYawRate(float yaw) {
        // The rate stays 0 until updateYawRate next runs with a last tick count above 0.
        pendingYawRate = 0.0F;
        lastYaw = yaw;
    }

    public static float getYawRate() {
        return pendingYawRate;
    }
}
