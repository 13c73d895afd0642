package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server: a player's chosen model and texture (saved with the player), the variable values the
 * client last sent for that model, and the tracker of the player's live state.
 */
public class ModelCapability {
    public static final String DEFAULT = "default";
    private String model = DEFAULT;
    private String texture = DEFAULT;
    /** Set by an operator: the model is shown to others even when the player's client lacks the mod. */
    private boolean enabled;
    /** A changed model that the server tick has still to send. */
    private boolean dirty;
    /** The model's variables as the client last sent them; none yet is an empty map. */
    private Object2FloatMap<String> values = new Object2FloatOpenHashMap<>();
    /**
     * Empty until set, so every applyModel is refused until the catalogue ids arrive.
     */
    private IntOpenHashSet knownModelIds = new IntOpenHashSet();
    private PlayerStateTracker tracker = new PlayerStateTracker();

    public void loadNBT(CompoundTag tag) {
        // A missing key loads as the default model or texture.
        model = tag.m_128441_("model") ? tag.m_128461_("model") : DEFAULT;
        texture = tag.m_128441_("texture") ? tag.m_128461_("texture") : DEFAULT;
        enabled = tag.m_128471_("enabled");
    }

    public CompoundTag saveNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("model", model);
        tag.m_128359_("texture", texture);
        tag.m_128379_("enabled", enabled);
        return tag;
    }

    /** After death or a return from the End. */
    public void copyFrom(ModelCapability other) {
        // Only the saved fields carry over. values, knownModelIds, tracker and dirty keep this
        // capability's own state.
        model = other.model;
        texture = other.texture;
        enabled = other.enabled;
    }

    public String getModelName() {
        return model;
    }

    public String getTexture() {
        return texture;
    }

    public void setModel(String model, String texture) {
        this.model = model;
        this.texture = texture;
        // The old model's values no longer apply, so they are cleared. dirty makes the server tick
        // send the change.
        this.values = new Object2FloatOpenHashMap<>();
        this.dirty = true;
    }

    /** Back to the default model and texture. */
    public void reset() {
        setModel(DEFAULT, DEFAULT);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** True while a changed model waits for the server tick to send it. */
    public boolean isDirty() {
        return dirty;
    }

    public PlayerStateTracker getStateTracker() {
        return tracker;
    }

    /**
     * The player's full state for clients; empty while the model is not in the catalogue.
     */
    public Optional<ClientPacket04> createStatePacket(ServerPlayer player, boolean syncCurrentSnapshot) {
        // A model missing from the catalogue sends nothing.
        if (ModelSyncManager.findModelInfo(model).isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(new ClientPacket04(player.m_19879_(), model, texture, tracker.createSnapshot(player, syncCurrentSnapshot)));
    }

    /** Starts the live state sync afresh; the chosen model stays. */
    public void resetStateTracker() {
        // Only the tracker is replaced. Model, texture, values and dirty are kept.
        tracker = new PlayerStateTracker();
    }

    /** Checks the chosen model against the catalogue and what the player owns. */
    public void syncOwnModels(ServerPlayer player) {
        ModelSyncManager.syncPlayerModels(player);
    }

    /** Sends the full state to the player and everyone tracking it; the tick need not send it again. */
    public void syncTo(ServerPlayer player) {
        createStatePacket(player, true).ifPresent(packet -> {
            // Cleared only when a packet is built. A model missing from the catalogue stays dirty.
            dirty = false;
            NetworkHandler2.sendToTrackingEntityAndSelf(packet, player);
        });
    }

    /** The ids of the models in the catalogue; values for other ids are refused. */
    public void setKnownModelIds(IntOpenHashSet knownModelIds) {
        this.knownModelIds = knownModelIds;
    }

    public void applyModel(ServerPlayer player, ModelDataCodec codec) {
        // Values for a model id not in the catalogue are dropped without a reply.
        if (!knownModelIds.contains(codec.key)) {
            return;
        }
        // Copied, so later changes to the codec's map do not reach the stored values.
        values = new Object2FloatOpenHashMap<>(codec.values);
        tracker.setAnimationParams(player, true, codec.key, values);
    }

    public Optional<Object2FloatMap<String>> getValues() {
        // Never empty. values is always a map, and an empty one before the client sends any.
        return Optional.of(values);
    }

    /** Plays an extra animation of the model. */
    public void play(ServerPlayer player, String animation) {
        tracker.setAnimation(player, true, animation);
    }

    public void stop(ServerPlayer player) {
        tracker.setAnimation(player, true, "");
    }
}
