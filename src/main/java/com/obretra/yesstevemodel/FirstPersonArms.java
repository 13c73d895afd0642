/*
 * Renders the local player's first-person arms. Model, texture, scales and synced values all come
 * from a shared PlayerAnimationStore. The constructor registers every track before binding the
 * store's current key. checkUpdate rebinds whenever the store holds a different key. Animation,
 * controller, geometry and model-info lookups all go through whichever key is bound at that
 * moment. Load requests are not built here; they are taken from the store's pending load.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

import org.jetbrains.annotations.Nullable;

public class FirstPersonArms extends AsyncEntityModelRenderer<LocalPlayer> {
    private final PlayerAnimationStore playerState;

    public FirstPersonArms(LocalPlayer player, PlayerAnimationStore store) {
        super(player, false);
        this.playerState = store;
        registerTracks();
        bindModel(store.getCurrentKey());
    }

    public PlayerAnimationStore getStore() {
        return playerState;
    }

    @Override
    protected boolean isFrameVisible(AnimationParams<?> params) {
        // Visibility ignores the params, so every frame is drawn.
        return true;
    }

    private void registerTracks() {
        addTrack(new AnimationTrack(this, "fp.arm.misc", 0.0f, new NoopAnimator()));
        // The supplier calls getCurrentKey() each time it runs, so this track follows later
        // rebinds done by checkUpdate.
        addTrack(new ControllerTrack<>(this, () -> getCurrentKey().getProvider()));
        for (int i = 0; i < 8; i++) {
            String trackName = "fp.arm.parallel_" + i;
            // For i = 3 this gives track "fp.arm.parallel_3" driving part "parallel3"; the loop
            // makes eight such tracks, 0 to 7.
            String partName = String.format("parallel%d", i);
            addTrack(new AnimationTrack(this, trackName, 0.0f, new IndexedAnimator(partName), true));
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Only slots whose type is ARMOR get a track, named by slot.m_20751_().
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                String trackName = "fp.arm.armor_" + slot.m_20751_();
                addTrack(new AnimationTrack(this, trackName, 0.0f, new ArmorAnimator(slot)));
            }
        }
    }

    @Override
    public void checkUpdate() {
        // The keys are compared by reference, so a new key object triggers a rebind even if it is
        // equal in content.
        if (this.playerState.getCurrentKey() != getCurrentKey()) {
            bindModel(this.playerState.getCurrentKey());
        }
    }

    @Nullable
    @Override
    protected LoadRequest createRequest(AnimationContext model, boolean forceReload) {
        // Both arguments are ignored; the result is whatever load the store has pending, which may
        // be null.
        return this.playerState.getPendingLoad();
    }

    @Nullable
    @Override
    public AnimationClip getAnimationController(String name) {
        return getCurrentKey().getProvider().getVariantMap().get(name);
    }

    @Override
    public ResourceLocation getTextureLocation() {
        return this.playerState.getTextureLocation();
    }

    @Override
    public float getWidthScale() {
        return this.playerState.getWidthScale();
    }

    @Override
    public float getHeightScale() {
        return this.playerState.getHeightScale();
    }

    @Nullable
    @Override
    public FunctionDefinition getAnimation(String tag) {
        return getCurrentKey().getProvider().getAnimationMap().get(tag);
    }

    public ModelDataHolder getModelInfo() {
        return getCurrentKey().getInfo();
    }

    @Override
    protected AnimationSource getGeometry() {
        return getCurrentKey().getProvider().getRenderer();
    }

    @Override
    protected void onAnimationTick(float animTime, boolean active) {
        // The synced values are re-read from the store on every update, so the arms follow the
        // player's current values.
        getAnimationApplier().setSyncedValues(this.playerState.getSyncedValues());
    }
}
