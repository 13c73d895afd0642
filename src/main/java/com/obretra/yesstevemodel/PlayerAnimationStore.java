package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatMaps;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayFIFOQueue;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Client-only store of per-key float curve maps for one player; curve data may arrive before or
 * after the key is selected, so early merges are queued until a base map exists.
 */
@OnlyIn(Dist.CLIENT)
public final class PlayerAnimationStore extends PlayerModelState {
    private final Int2ReferenceOpenHashMap<PendingEntry> entries = new Int2ReferenceOpenHashMap<>(8);
    private int currentKey2;
    private AnimationController2 currentState;

    public PlayerAnimationStore(Player player) {
        super(player, player instanceof LocalPlayer, true);
    }

    @Override
    protected PlayerStatusData createState(Player player) {
        return new PlayerStatusData(player, player instanceof LocalPlayer);
    }

    public PlayerStatusData resolveModel() {
        return (PlayerStatusData) super.getHandItems();
    }

    @Nullable
    @Override
    public AnimationController2 getController() {
        return currentState;
    }

    /**
     * Runs on each setup: picks the entry for the current key and builds the matching controller,
     * or clears it when no base map has arrived yet.
     */
    @Override
    public void onSetup(ModelLayout layout) {
        super.onSetup(layout);
        int key = getPlayerState().getGlowTicks().getLookPitch();
        currentKey2 = key;
        PendingEntry entry = entries.get(key);
        if (entry == null || entry.curveMap == null) {
            currentState = null;
            return;
        }
        // First-person builds a state that can be sent to the server; other players only play the
        // map locally.
        if (isFirstPerson()) {
            currentState = new CurveSyncState(key, entry.curveMap);
        } else {
            currentState = new FloatMapAnimation(entry.curveMap);
        }
    }

    @Override
    protected void applyPose(AnimationParams<? extends ActorContext<Player>> params, boolean z) {
        super.applyPose(params, z);
        ModelLayout layout = getModelLayout();
        if (layout != null && isFirstPerson()) {
            // Head scale is applied from the previous value before a new value is computed, so the
            // scale set here comes from the prior pass.
            if (!params.isVisible() && ArmPoseConfig.isEnabled()) {
                if (layout.getAllHead() != null) {
                    layout.getAllHead().setScale(ArmPoseConfig.getValue());
                }
                if (layout.getViewLocator() != null) {
                    ArmPoseConfig.setValue(layout.getViewLocator().getAlpha() * getProgress());
                } else if (z && !layout.getAllParts().isEmpty()) {
                    ModelConfig2 last = layout.getAllParts().get(layout.getAllParts().size() - 1);
                    // A null last part falls back to 24.0; otherwise the value is alpha scaled by
                    // progress.
                    ArmPoseConfig.setValue(last == null ? 24.0F : last.getAlpha() * getProgress());
                }
            }
            if (BetterCombatCompat.isLoaded() && layout.getAllHead() != null) {
                layout.getAllHead().setVisible(BetterCombatCompat.shouldApply(this));
            }
        }
    }

    @Override
    protected void restoreRotation(boolean z) {
        super.restoreRotation(z);
        ModelLayout layout = getModelLayout();
        // Hides the head part after rendering whenever either feature may have shown it during the
        // pose.
        if (layout != null && isFirstPerson()
                && (ArmPoseConfig.isEnabled() || BetterCombatCompat.isLoaded())
                && layout.getAllHead() != null) {
            layout.getAllHead().setVisible(false);
        }
    }

    /**
     * First-person keeps the first map it receives for a key and ignores later ones; other players
     * always replace the map. Queued merges are flushed into the new map in arrival order.
     */
    public void putCurve(int i, Int2FloatOpenHashMap map) {
        PendingEntry entry = entries.computeIfAbsent(i, k -> new PendingEntry());
        if (isFirstPerson()) {
            if (entry.curveMap == null) {
                entry.curveMap = map;
                entry.flushPending();
                // Only the active key swaps the controller; other keys wait until onSetup selects
                // them.
                if (i == currentKey2) {
                    currentState = new CurveSyncState(i, map);
                    refreshState();
                }
            }
        } else {
            entry.curveMap = map;
            entry.flushPending();
            if (i == currentKey2) {
                currentState = new FloatMapAnimation(map);
            }
        }
    }

    /**
     * True even when only queued merges exist and no base map has arrived.
     */
    public boolean hasCurve(int i) {
        return entries.containsKey(i);
    }

    /**
     * Merges are ignored for first-person and for empty maps; without a base map the merge is
     * queued and applied once putCurve supplies one.
     */
    public void mergeCurve(int i, Int2FloatMap map) {
        if (isFirstPerson() || map.isEmpty()) {
            return;
        }
        PendingEntry entry = entries.computeIfAbsent(i, k -> new PendingEntry());
        if (entry.curveMap != null) {
            entry.curveMap.putAll(map);
        } else {
            entry.pendingQueue.enqueue(map);
        }
    }

    public void sendCurvesToServer() {
        // Key 0 is treated as "no curve selected" and is never sent.
        if (!isFirstPerson() || currentKey2 == 0) {
            return;
        }
        if (!(currentState instanceof CurveSyncState)) {
            return;
        }
        CurveSyncState state = (CurveSyncState) currentState;
        if (!state.isValid()) {
            return;
        }
        CurveMapHolder holder = state.getCurveMap();
        // Arrays are sized from the map and filled in its iteration order, so names and values
        // stay paired by index.
        String[] names = new String[holder.curves.size()];
        float[] values = new float[holder.curves.size()];
        int i = 0;
        for (Int2FloatMap.Entry entry : Int2FloatMaps.fastIterable(holder.curves)) {
            String s = NameIdRegistry.getName(entry.getIntKey());
            // names longer than 32 characters are sent blank with a zero value
            if (s.length() <= 32) {
                names[i] = s;
                values[i] = entry.getFloatValue();
            } else {
                names[i] = "";
                values[i] = 0.0F;
            }
            i++;
        }
        CurvePayload payload = new CurvePayload(currentKey2,
                new Object2FloatArrayMap<>(names, values), null,
                entity.m_19879_());
        NetworkHandler2.sendToServer(new ModelSyncPacket(payload));
    }

    /**
     * Moves entries from the other store, then re-applies its active curve and pending curves, and
     * finally empties the other store so both never share the entries.
     */
    public void copyFrom(PlayerAnimationStore other) {
        entries.putAll(other.entries);
        putCurve(other.getKey(), other.getCurveMap());
        restoreCurves(other.getPendingCurves());
        other.entries.clear();
        other.currentState = null;
    }

    @NotNull
    protected LivingTextureLayer<Player>.@NotNull TextureState createTextureState(AnimationContext context, boolean z) {
        return new LivingTextureLayer.TextureState(context, z, true, true, 600);
    }

    @Override
    public HandItemHolder getHandItems() {
        return resolveModel();
    }

    @Override
    @NotNull
    protected AsyncEntityModelRenderer.LoadRequest createRequest(AnimationContext context, boolean z) {
        return createTextureState(context, z);
    }

    @Override
    public EntityStateBase getEntityState() {
        return resolveModel();
    }

    /**
     * Holds a key's base map plus merges that arrived before it; curveMap is volatile because it
     * may be read from another thread.
     */
    private static class PendingEntry {
        public volatile Int2FloatOpenHashMap curveMap;
        public final ObjectArrayFIFOQueue<Int2FloatMap> pendingQueue = new ObjectArrayFIFOQueue<>(4);

        /**
         * Must only be called after curveMap is set, or putAll would fail on null.
         */
        public void flushPending() {
            while (!pendingQueue.isEmpty()) {
                Int2FloatMap map = pendingQueue.dequeue();
                curveMap.putAll(map);
            }
        }
    }
}
