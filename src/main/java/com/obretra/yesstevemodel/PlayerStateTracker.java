/*
 * Tracks the last-seen state of one server player and writes changed fields into a shared pending
 * ClientPacket21. When the update throttle allows, the packet goes to the player and to everyone
 * tracking them. syncPlayer, setAnimation and setAnimationParams fill the pending packet and can
 * flush it. addEffect and removeEffect only add to it, so their changes go out with the next
 * flush. createSnapshot builds a separate full-state packet from the player's current values and
 * does not touch the last-seen fields.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.Object2ByteArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMaps;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;

import java.util.Collection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

import org.apache.commons.lang3.StringUtils;

public class PlayerStateTracker {
    private UpdateThrottle updateThrottle;

    private ClientPacket21 currentSnapshot;
    /**
     * A start of -1 differs from any real value, so the first sync always records the xp level,
     * health, max health and food level.
     */
    private int lastXpLevel = -1;
    private boolean lastFlying;
    private int lastHealth = -1;
    private int lastMaxHealth = -1;
    private int lastFoodLevel = -1;
    private float lastStrafe = 0f;
    private float lastJump = 0f;
    private float lastForward = 0f;
    private boolean lastGliding = false;
    private String animationName = "";
    private boolean lowBandwidth;

    public PlayerStateTracker() {
        // The -1 id is replaced by the player's id in getSnapshot whenever the two differ, and
        // also on every non-immediate call.
        this.currentSnapshot = new ClientPacket21(-1);
        this.setLowBandwidth(false);
    }

    /**
     * Low-bandwidth mode and normal mode each build the throttle with their own fixed arguments.
     */
    public void setLowBandwidth(boolean lowBandwidth) {
        // The throttle is rebuilt only when the low-bandwidth flag changes or none exists yet, so repeated
        // calls with the same flag keep its timing state.
        if (lowBandwidth != this.lowBandwidth || this.updateThrottle == null) {
            this.lowBandwidth = lowBandwidth;
            if (this.lowBandwidth) {
                this.updateThrottle = new UpdateThrottle(3, 3.0f);
            } else {
                this.updateThrottle = new UpdateThrottle(4, 7.0f);
            }
        }
    }

    /**
     * Returns the shared pending packet itself, not a copy, so callers write straight into what
     * the next flush will send.
     */
    private ClientPacket21 getSnapshot(ServerPlayer player, boolean sendImmediately) {
        if (!sendImmediately || this.currentSnapshot.entityId != player.m_19879_()) {
            this.currentSnapshot.setEntityId(player.m_19879_());
        }
        return this.currentSnapshot;
    }

    /**
     * Nothing is sent while the packet is empty or the throttle refuses. A refused packet stays
     * pending and keeps collecting changes until a later flush succeeds. After a send, a fresh
     * packet for the same player replaces the old one.
     */
    private void flushSnapshot(ServerPlayer player) {
        if (!this.currentSnapshot.isEmpty() && this.updateThrottle.tryAcquire()) {
            NetworkHandler2.sendToTrackingEntityAndSelf(this.currentSnapshot, player);
            this.currentSnapshot = new ClientPacket21(player.m_19879_());
        }
    }

    /**
     * Without sendImmediately, each last-seen field is still updated but nothing is written to the
     * packet. A change seen that way matches the stored value on the next call and is not written
     * then either.
     */
    public void syncPlayer(ServerPlayer player, boolean sendImmediately, boolean lowBandwidth) {
        this.setLowBandwidth(lowBandwidth);
        ClientPacket21 s21SyncEntityPacket = this.getSnapshot(player, sendImmediately);
        if (this.lastXpLevel != player.f_36078_) {
            this.lastXpLevel = player.f_36078_;
            if (sendImmediately) {
                s21SyncEntityPacket.setXpLevel(this.lastXpLevel);
            }
        }

        if (this.lastFlying != player.m_150110_().f_35935_) {
            this.lastFlying = player.m_150110_().f_35935_;
            if (sendImmediately) {
                s21SyncEntityPacket.setFlying(this.lastFlying);
            }
        }

        // Health is a float but is stored as an int, so a fractional value never matches. For
        // example, at health 19.5 the check 19 != 19.5 passes on every call, and 19 is stored and
        // written again each time.
        if (this.lastHealth != player.m_21223_()) {
            this.lastHealth = (int) player.m_21223_();
            if (sendImmediately) {
                s21SyncEntityPacket.setHealth(this.lastHealth);
            }
        }

        // The same int-versus-float comparison applies to max health as to health.
        if (this.lastMaxHealth != player.m_21233_()) {
            this.lastMaxHealth = (int) player.m_21233_();
            if (sendImmediately) {
                s21SyncEntityPacket.setMaxHealth(this.lastMaxHealth);
            }
        }

        if (this.lastFoodLevel != player.m_36324_().m_38702_()) {
            this.lastFoodLevel = player.m_36324_().m_38702_();
            if (sendImmediately) {
                s21SyncEntityPacket.setFoodLevel(this.lastFoodLevel);
            }
        }

        // The three movement impulses are compared as exact floats, so any tiny change counts as a
        // change.
        if (this.lastStrafe != player.f_20900_) {
            this.lastStrafe = player.f_20900_;
            if (sendImmediately) {
                s21SyncEntityPacket.setLeftImpulse(this.lastStrafe);
            }
        }

        if (this.lastJump != player.f_20901_) {
            this.lastJump = player.f_20901_;
            if (sendImmediately) {
                s21SyncEntityPacket.setUpImpulse(this.lastJump);
            }
        }

        if (this.lastForward != player.f_20902_) {
            this.lastForward = player.f_20902_;
            if (sendImmediately) {
                s21SyncEntityPacket.setForwardImpulse(this.lastForward);
            }
        }

        boolean isGliding = GlidingChecker.isGliding(player);
        if (this.lastGliding != isGliding) {
            this.lastGliding = isGliding;
            if (sendImmediately) {
                s21SyncEntityPacket.setGliding(this.lastGliding);
            }
        }
        // Only immediate syncs send anything; otherwise the values are just recorded.
        if (sendImmediately) {
            flushSnapshot(player);
        }
    }

    public void addEffect(ServerPlayer player, MobEffect effect, int amplifier) {
        ClientPacket21 s21SyncEntityPacket = getSnapshot(player, true);
        s21SyncEntityPacket.addEffect(effect, amplifier);
    }

    public void removeEffect(ServerPlayer player, MobEffect effect) {
        ClientPacket21 s21SyncEntityPacket = getSnapshot(player, true);
        s21SyncEntityPacket.removeEffect(effect);
    }

    public void setAnimation(ServerPlayer player, boolean sendImmediately, String animationName) {
        // Skipped only when both the new and the stored names are null or empty. Clearing a
        // non-empty animation is therefore sent once, while a non-empty name is written again on
        // every call, even if it has not changed.
        if (!StringUtils.isEmpty(animationName) || !StringUtils.isEmpty(this.animationName)) {
            this.animationName = animationName;
            ClientPacket21 s21SyncEntityPacket = getSnapshot(player, sendImmediately);
            s21SyncEntityPacket.setAnimation(animationName);
            if (sendImmediately) {
                flushSnapshot(player);
            }
        }
    }

    public void setAnimationParams(ServerPlayer player, boolean sendImmediately, int legacyControllerProperties, Object2FloatMap<String> animationParameters) {
        // Parameters are only sent outside low-bandwidth mode and only when sent immediately.
        // Otherwise the call does nothing.
        if (!this.lowBandwidth && sendImmediately) {
            ClientPacket21 s21SyncEntityPacket = getSnapshot(player, true);
            s21SyncEntityPacket.setAnimationParams(legacyControllerProperties, animationParameters);
            flushSnapshot(player);
        }
    }

    /**
     * The returned packet is built from the player's live values, so it carries the full state
     * whatever the last-seen fields hold. With syncCurrentSnapshot, the pending packet is also
     * retargeted to this player's id.
     */
    public ClientPacket21 createSnapshot(ServerPlayer player, boolean syncCurrentSnapshot) {
        ClientPacket21 s21SyncEntityPacket;
        if (syncCurrentSnapshot) {
            this.currentSnapshot.setEntityId(player.m_19879_());
        }
        s21SyncEntityPacket = new ClientPacket21(player.m_19879_());
        s21SyncEntityPacket.reset();
        s21SyncEntityPacket.setFlying(player.m_150110_().f_35935_);
        s21SyncEntityPacket.setXpLevel(player.f_36078_);
        s21SyncEntityPacket.setFoodLevel(player.m_36324_().m_38702_());
        Collection<MobEffectInstance> activeEffects = player.m_21220_();
        if (activeEffects.isEmpty()) {
            s21SyncEntityPacket.setEffects(Object2ByteMaps.emptyMap());
        } else if (activeEffects.size() == 1) {
            MobEffectInstance effectInstance = activeEffects.iterator().next();
            // Amplifiers are stored plus one as a byte, so amplifier 0 becomes 1 and amplifier 1
            // becomes 2. Amplifiers above 126 wrap to negative values when cast.
            s21SyncEntityPacket.setEffects(Object2ByteMaps.singleton(effectInstance.m_19544_(), (byte) (effectInstance.m_19564_() + 1)));
        } else {
            // The two arrays are filled in parallel in the collection's iteration order, so index
            // i pairs effects[i] with amplifiers[i].
            MobEffect[] effects = new MobEffect[activeEffects.size()];
            byte[] amplifiers = new byte[activeEffects.size()];
            int i = 0;
            for (MobEffectInstance effectInstance : activeEffects) {
                effects[i] = effectInstance.m_19544_();
                amplifiers[i] = (byte) (effectInstance.m_19564_() + 1);
                i++;
            }
            s21SyncEntityPacket.setEffects(new Object2ByteArrayMap<>(effects, amplifiers));
        }
        s21SyncEntityPacket.setHealth((int) player.m_21223_());
        s21SyncEntityPacket.setMaxHealth((int) player.m_21233_());
        s21SyncEntityPacket.setLeftImpulse(player.f_20900_);
        s21SyncEntityPacket.setUpImpulse(player.f_20901_);
        s21SyncEntityPacket.setForwardImpulse(player.f_20902_);
        // Gliding is only set when true; otherwise the packet keeps whatever reset left.
        if (GlidingChecker.isGliding(player)) {
            s21SyncEntityPacket.setGliding(true);
        }
        // The name comes from the last setAnimation call, not from the player.
        s21SyncEntityPacket.setAnimation(this.animationName);
        return s21SyncEntityPacket;
    }
}
