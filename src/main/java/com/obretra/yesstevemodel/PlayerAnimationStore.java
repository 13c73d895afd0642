package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatMaps;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatArrayMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayFIFOQueue;

import java.util.ArrayList;
import java.util.List;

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
public final class PlayerAnimationStore extends PlayerAnimator {
    private final Int2ReferenceOpenHashMap<PendingEntry> entries = new Int2ReferenceOpenHashMap<>(8);
    private int currentCurveKey;
    private AnimationController2 currentState;
    private boolean dirty;

    public PlayerAnimationStore(Player player) {
        super(player, player instanceof LocalPlayer, true);
    }

    @Override
    protected PlayerStatusData createAnimationTracker(Player player) {
        return new PlayerStatusData(player, player instanceof LocalPlayer);
    }

    public PlayerStatusData getStatusData() {
        return (PlayerStatusData) super.getAnimationTracker();
    }

    @Nullable
    @Override
    public AnimationController2 getSyncedValues() {
        return currentState;
    }

    /**
     * Runs on each setup: picks the entry for the current key and builds the matching synced values,
     * or clears it when no base map has arrived yet.
     */
    @Override
    public void onRenderDataSet(ModelLayout layout) {
        super.onRenderDataSet(layout);
        int key = getCurrentKey().getAnimationData().getHash();
        currentCurveKey = key;
        PendingEntry entry = entries.get(key);
        if (entry == null || entry.curveMap == null) {
            currentState = null;
            return;
        }
        // The local player builds a state that can be sent to the server; other players only play
        // the map locally.
        if (isLocal()) {
            currentState = new CurveSyncState(key, entry.curveMap);
        } else {
            currentState = new FloatMapAnimation(entry.curveMap);
        }
    }

    @Override
    protected void onFrameApplied(AnimationParams<? extends ActorContext<Player>> params, boolean applied) {
        super.onFrameApplied(params, applied);
        ModelLayout layout = getRenderData();
        if (layout != null && isLocal()) {
            // The head's x rotation is set from the previous value before a new value is computed,
            // so the value set here comes from the prior pass.
            if (!params.isVisible() && ArmPoseConfig.isEnabled()) {
                if (layout.getAllHead() != null) {
                    layout.getAllHead().setRotationX(ArmPoseConfig.getValue());
                }
                if (layout.getViewLocator() != null) {
                    ArmPoseConfig.setValue(layout.getViewLocator().getPivotY() * getWidthScale());
                } else if (applied && !layout.getHeadParts().isEmpty()) {
                    ModelConfig2 last = layout.getHeadParts().get(layout.getHeadParts().size() - 1);
                    // A null last part falls back to 24.0; otherwise the value is its pivot y scaled
                    // by the width scale.
                    ArmPoseConfig.setValue(last == null ? 24.0F : last.getPivotY() * getWidthScale());
                }
            }
            if (BetterCombatCompat.isLoaded() && layout.getAllHead() != null) {
                layout.getAllHead().setVisible(BetterCombatCompat.shouldApply(this));
            }
        }
    }

    @Override
    protected void onPoseChanged(boolean wasAnimating) {
        super.onPoseChanged(wasAnimating);
        ModelLayout layout = getRenderData();
        // Hides the head part after rendering whenever either feature may have shown it during the
        // pose.
        if (layout != null && isLocal()
                && (ArmPoseConfig.isEnabled() || BetterCombatCompat.isLoaded())
                && layout.getAllHead() != null) {
            layout.getAllHead().setVisible(false);
        }
    }

    /**
     * The local player keeps the first map it receives for a key and ignores later ones; other
     * players always replace the map. Queued merges are flushed into the new map in arrival order.
     */
    public void putCurve(int key, Int2FloatOpenHashMap map) {
        PendingEntry entry = entries.computeIfAbsent(key, k -> new PendingEntry());
        if (isLocal()) {
            if (entry.curveMap == null) {
                entry.curveMap = map;
                entry.flushPending();
                // Only the active key swaps the synced values; other keys wait until onRenderDataSet selects
                // them.
                if (key == currentCurveKey) {
                    currentState = new CurveSyncState(key, map);
                    getAnimationApplier().setSyncedValues(currentState);
                }
            }
        } else {
            entry.curveMap = map;
            entry.flushPending();
            if (key == currentCurveKey) {
                currentState = new FloatMapAnimation(map);
            }
        }
    }

    /**
     * True even when only queued merges exist and no base map has arrived.
     */
    public boolean hasCurve(int key) {
        return entries.containsKey(key);
    }

    /**
     * Merges are ignored for the local player and for empty maps; without a base map the merge is
     * queued and applied once putCurve supplies one.
     */
    public void mergeCurve(int key, Int2FloatMap map) {
        if (isLocal() || map.isEmpty()) {
            return;
        }
        PendingEntry entry = entries.computeIfAbsent(key, k -> new PendingEntry());
        if (entry.curveMap != null) {
            entry.curveMap.putAll(map);
        } else {
            entry.pendingQueue.enqueue(map);
        }
    }

    public void sendCurvesToServer() {
        // Key 0 is treated as "no curve selected" and is never sent.
        if (!isLocal() || currentCurveKey == 0) {
            return;
        }
        if (!(currentState instanceof CurveSyncState)) {
            return;
        }
        CurveSyncState state = (CurveSyncState) currentState;
        if (!state.isDirty()) {
            return;
        }
        CurveMapHolder holder = state.getCurveMap();
        // Arrays are sized from the map and filled in its iteration order, so names and values
        // stay paired by index.
        String[] names = new String[holder.curves.size()];
        float[] values = new float[holder.curves.size()];
        int i = 0;
        for (Int2FloatMap.Entry entry : Int2FloatMaps.fastIterable(holder.curves)) {
            String name = NameIdRegistry.getName(entry.getIntKey());
            // names longer than 32 characters are sent blank with a zero value
            if (name.length() <= 32) {
                names[i] = name;
                values[i] = entry.getFloatValue();
            } else {
                names[i] = "";
                values[i] = 0.0F;
            }
            i++;
        }
        ModelDataCodec payload = new ModelDataCodec(currentCurveKey,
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

    private int getKey() {
        return currentCurveKey;
    }

    private Int2FloatOpenHashMap getCurveMap() {
        PendingEntry entry = entries.get(currentCurveKey);
        return entry != null && entry.curveMap != null ? entry.curveMap : new Int2FloatOpenHashMap();
    }

    private List<Int2FloatMap> getPendingCurves() {
        List<Int2FloatMap> curves = new ArrayList<>();
        PendingEntry entry = entries.get(currentCurveKey);
        while (entry != null && !entry.pendingQueue.isEmpty()) {
            curves.add(entry.pendingQueue.dequeue());
        }
        return curves;
    }

    private void restoreCurves(List<Int2FloatMap> curves) {
        curves.forEach(map -> mergeCurve(currentCurveKey, map));
    }

    /** True while no model is bound, so the synced player state is not used. */
    public boolean isEmpty() {
        return getCurrentKey() == null;
    }

    /** Whether the player may wear the client's model of that name: it is not owned-only, or they were given it. */
    public boolean hasAnimation(String model) {
        return AnimationTicker.getModel(model).map(context -> !context.isOwnedOnly()
                || getEntity().getCapability(NbtCapabilityProvider.CAPABILITY).map(own -> own.containsEntry(model)).orElse(false)).orElse(false);
    }

    /** Marks that a gun was fired, meleed or reloaded; the fire track plays it. */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    @NotNull
    protected LivingTextureLayer<Player>.@NotNull TextureState createTextureState(AnimationContext context, boolean forceReload) {
        return new LivingTextureLayer.TextureState(context, forceReload, true, true, 600);
    }

    @Override
    public HandItemHolder getAnimationTracker() {
        return getStatusData();
    }

    @Override
    @NotNull
    protected AsyncEntityModelRenderer.LoadRequest createRequest(AnimationContext context, boolean forceReload) {
        return createTextureState(context, forceReload);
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
