/*
 * Describes a change to one player's visible state. Each setter stores a value and sets its flag
 * bit. Encode writes the entity id, the flags and then only the flagged fields, and decode
 * rebuilds a packet with the same flags. On the client, applyTo hands the packet to the entity's
 * status data and then updates the animation name and curve values. Reset clears the flags so one
 * instance can collect the next change, and unflagged fields are not sent.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMap;
import it.unimi.dsi.fastutil.objects.Object2ByteOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A player's live state for other clients, as changes: each flag bit marks a field present.
 * The left, up and forward impulses are the xxa, yya and zza inputs times 127.
 */
public class ClientPacket21 {
    /**
     * Each constant is a distinct power of two, so flags combine them with OR; encode and decode
     * handle the fields in ascending bit order, and both must keep that order.
     */
    public static final int ANIMATION = 1;
    public static final int FLYING = 2;
    public static final int EFFECTS = 4;
    public static final int XP_LEVEL = 8;
    public static final int FOOD = 16;
    public static final int HEALTH = 32;
    public static final int MAX_HEALTH = 64;
    public static final int LEFT_IMPULSE = 128;
    public static final int UP_IMPULSE = 256;
    public static final int FORWARD_IMPULSE = 512;
    public static final int GLIDING = 1024;
    public static final int ANIMATION_PARAMS = 2048;

    public int entityId;
    public int flags;
    public boolean flying;
    /**
     * Maps each effect to a level byte, where level is the amplifier plus one and 0 marks an ended
     * effect. The packet owns this map, so setEffects copies into it instead of keeping the
     * caller's map.
     */
    public final Object2ByteOpenHashMap<MobEffect> effects = new Object2ByteOpenHashMap<>();
    /**
     * Set only by setEffects and sent with the effects, so the receiver replaces its list instead
     * of merging. It stays set until reset, even if addEffect follows.
     */
    private boolean clearEffects;
    public int xpLevel;
    public int foodLevel;
    public int health;
    public int maxHealth;
    public byte leftImpulse;
    public byte upImpulse;
    public byte forwardImpulse;
    public boolean gliding;
    public String animation = "";
    /**
     * Names the curve the params belong to; applyTo stores the values under this key with
     * putCurve.
     */
    public int paramsKey;
    /**
     * May be the caller's own map after setAnimationParams, since that setter keeps the reference.
     */
    public Object2FloatMap<String> params = new Object2FloatOpenHashMap<>();

    public ClientPacket21(int entityId) {
        this.entityId = entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public boolean isEmpty() {
        return flags == 0;
    }

    public boolean isClearEffects() {
        return clearEffects;
    }

    /**
     * Only flags, effects, clearEffects, animation and params are reset. The other values remain
     * but are not sent until their setter flags them again.
     */
    public void reset() {
        flags = 0;
        effects.clear();
        clearEffects = false;
        animation = "";
        // A new map instead of clear(), because params may be the map passed to
        // setAnimationParams, and clearing it would empty the caller's map too.
        params = new Object2FloatOpenHashMap<>();
    }

    public void setXpLevel(int xpLevel) {
        this.xpLevel = xpLevel;
        flags |= XP_LEVEL;
    }

    public void setFlying(boolean flyingAbility) {
        flying = flyingAbility;
        flags |= FLYING;
    }

    public void setHealth(int health) {
        this.health = health;
        flags |= HEALTH;
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
        flags |= MAX_HEALTH;
    }

    public void setFoodLevel(int food) {
        foodLevel = food;
        flags |= FOOD;
    }

    public void setLeftImpulse(float value) {
        // Scales the input to a byte: 1.0 becomes 127, 0.5 gives 63.5 which the cast truncates to
        // 63, and -1.0 becomes -127.
        leftImpulse = (byte) (value * 127.0F);
        flags |= LEFT_IMPULSE;
    }

    public void setUpImpulse(float value) {
        upImpulse = (byte) (value * 127.0F);
        flags |= UP_IMPULSE;
    }

    public void setForwardImpulse(float value) {
        forwardImpulse = (byte) (value * 127.0F);
        flags |= FORWARD_IMPULSE;
    }

    public void setGliding(boolean gliding) {
        this.gliding = gliding;
        flags |= GLIDING;
    }

    /** level is the amplifier plus one. */
    public void addEffect(MobEffect effect, int level) {
        effects.put(effect, (byte) level);
        flags |= EFFECTS;
    }

    /** Level 0 tells the client the effect has ended. */
    public void removeEffect(MobEffect effect) {
        // Removal is written as an entry at level 0 rather than by dropping the key, so the
        // receiver learns the effect ended; a later addEffect for the same effect overwrites it.
        effects.put(effect, (byte) 0);
        flags |= EFFECTS;
    }

    /** The whole set of effects: the client drops the ones it had before. */
    public void setEffects(Object2ByteMap<MobEffect> all) {
        effects.clear();
        effects.putAll(all);
        clearEffects = true;
        flags |= EFFECTS;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
        flags |= ANIMATION;
    }

    public void setAnimationParams(int key, Object2FloatMap<String> params) {
        this.paramsKey = key;
        this.params = params;
        flags |= ANIMATION_PARAMS;
    }

    public static void encode(ClientPacket21 packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        buf.m_130130_(packet.flags);
        if ((packet.flags & ANIMATION) != 0) {
            buf.m_130070_(packet.animation);
        }
        if ((packet.flags & FLYING) != 0) {
            buf.writeBoolean(packet.flying);
        }
        if ((packet.flags & EFFECTS) != 0) {
            // Layout: the clear marker, the entry count, then for each entry the effect's registry
            // name as text and its level byte.
            buf.writeBoolean(packet.clearEffects);
            buf.m_130130_(packet.effects.size());
            packet.effects.object2ByteEntrySet().fastForEach(entry -> {
                buf.m_130070_(ForgeRegistries.MOB_EFFECTS.getKey(entry.getKey()).toString());
                buf.writeByte(entry.getByteValue());
            });
        }
        if ((packet.flags & XP_LEVEL) != 0) {
            buf.m_130130_(packet.xpLevel);
        }
        if ((packet.flags & FOOD) != 0) {
            buf.m_130130_(packet.foodLevel);
        }
        if ((packet.flags & HEALTH) != 0) {
            buf.m_130130_(packet.health);
        }
        if ((packet.flags & MAX_HEALTH) != 0) {
            buf.m_130130_(packet.maxHealth);
        }
        if ((packet.flags & LEFT_IMPULSE) != 0) {
            buf.writeByte(packet.leftImpulse);
        }
        if ((packet.flags & UP_IMPULSE) != 0) {
            buf.writeByte(packet.upImpulse);
        }
        if ((packet.flags & FORWARD_IMPULSE) != 0) {
            buf.writeByte(packet.forwardImpulse);
        }
        if ((packet.flags & GLIDING) != 0) {
            buf.writeBoolean(packet.gliding);
        }
        if ((packet.flags & ANIMATION_PARAMS) != 0) {
            // Layout: the curve key, the entry count, then each name followed by its float.
            buf.m_130130_(packet.paramsKey);
            buf.m_130130_(packet.params.size());
            packet.params.object2FloatEntrySet().forEach(entry -> {
                buf.m_130070_(entry.getKey());
                buf.writeFloat(entry.getFloatValue());
            });
        }
    }

    public static ClientPacket21 decode(FriendlyByteBuf buf) {
        ClientPacket21 packet = new ClientPacket21(buf.m_130242_());
        // The flags decide which of the following reads happen, so they must match what encode
        // wrote, field for field, or every later value is misread.
        packet.flags = buf.m_130242_();
        if ((packet.flags & ANIMATION) != 0) {
            packet.animation = buf.m_130277_();
        }
        if ((packet.flags & FLYING) != 0) {
            packet.flying = buf.readBoolean();
        }
        if ((packet.flags & EFFECTS) != 0) {
            packet.clearEffects = buf.readBoolean();
            int count = buf.m_130242_();
            for (int i = 0; i < count; i++) {
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(buf.m_130277_()));
                // The level byte is read before the registry check, so an unknown effect still
                // uses up its bytes and the next entry starts at the right place.
                byte level = buf.readByte();
                // An effect this side does not know is skipped.
                if (effect != null) {
                    packet.effects.put(effect, level);
                }
            }
        }
        if ((packet.flags & XP_LEVEL) != 0) {
            packet.xpLevel = buf.m_130242_();
        }
        if ((packet.flags & FOOD) != 0) {
            packet.foodLevel = buf.m_130242_();
        }
        if ((packet.flags & HEALTH) != 0) {
            packet.health = buf.m_130242_();
        }
        if ((packet.flags & MAX_HEALTH) != 0) {
            packet.maxHealth = buf.m_130242_();
        }
        if ((packet.flags & LEFT_IMPULSE) != 0) {
            packet.leftImpulse = buf.readByte();
        }
        if ((packet.flags & UP_IMPULSE) != 0) {
            packet.upImpulse = buf.readByte();
        }
        if ((packet.flags & FORWARD_IMPULSE) != 0) {
            packet.forwardImpulse = buf.readByte();
        }
        if ((packet.flags & GLIDING) != 0) {
            packet.gliding = buf.readBoolean();
        }
        if ((packet.flags & ANIMATION_PARAMS) != 0) {
            packet.paramsKey = buf.m_130242_();
            int count = buf.m_130242_();
            // A fresh map sized to the count, so a decoded packet never shares params with another
            // packet.
            packet.params = new Object2FloatOpenHashMap<>(count);
            for (int i = 0; i < count; i++) {
                packet.params.put(buf.m_130277_(), buf.readFloat());
            }
        }
        return packet;
    }

    public static void handle(ClientPacket21 packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            // Only a client reception side applies the state, through
            // EntityDispatcher.whenEntityLoaded with the entity id; the packet is marked handled
            // either way.
            EntityDispatcher.whenEntityLoaded(packet.entityId, entity -> applyTo(entity, packet));
        }
        context.setPacketHandled(true);
    }

    /** Applies the state to the player's store on the client; other entities are skipped. */
    @OnlyIn(Dist.CLIENT)
    static void applyTo(Entity entity, ClientPacket21 packet) {
        entity.getCapability(AnimationCapabilityKey.CAPABILITY).ifPresent(store -> {
            // Status data receives the whole packet first; the animation name and curve values
            // below are applied to the store after it.
            store.getStatusData().applyUpdate(packet);
            if ((packet.flags & ANIMATION) != 0) {
                // The name is looked up in the entity's model, which may not be resolved yet (nothing rendered it).
                store.setModelName(store.getModelName());
                store.setAnimationName(packet.animation);
            }
            if ((packet.flags & ANIMATION_PARAMS) != 0) {
                Int2FloatOpenHashMap values = new Int2FloatOpenHashMap(packet.params.size());
                // Param names become int ids through NameIdRegistry.intern, so {"speed": 0.5}
                // becomes one entry that maps the id for "speed" to 0.5 under paramsKey.
                packet.params.object2FloatEntrySet().forEach(entry -> values.put(NameIdRegistry.intern(entry.getKey()), entry.getFloatValue()));
                store.putCurve(packet.paramsKey, values);
            }
        });
    }
}
