/*
 * Client-side model state for one EntityMaid, built on LivingTextureLayer. The constructor sets a
 * fresh MaidModelInfo and registers every animation track in a fixed order. Script variables
 * arrive as name-to-float maps and are stored by interned id in a RoamingState, which is handed to
 * the animation applier whenever onAnimationTick runs. Roulette flags and the animation name live
 * on the maid entity and are only read or cleared here. The hand-item holder and the animation
 * tracker both resolve to the base state cast to MaidAiState.
 */
package com.obretra.yesstevemodel;

import com.github.tartaricacid.touhoulittlemaid.api.entity.IMaid;
import com.github.tartaricacid.touhoulittlemaid.client.resource.pojo.MaidModelInfo;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.IGeoEntity;
import com.github.tartaricacid.touhoulittlemaid.geckolib3.geo.animated.ILocationModel;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class MaidModelCapability extends LivingTextureLayer<EntityMaid> implements IGeoEntity {
    /** Touhou Little Maid's located model: this mod draws the maid's items at its own locators. */
    private static final ILocationModel NO_LOCATIONS = new ILocationModel() {
    };
    /**
     * Set to a new MaidModelInfo in the constructor and replaced only through setMaidInfo, so it
     * stays non-null unless null is passed there.
     */
    private MaidModelInfo maidModelInfo;
    /** The maid's synced values, as the scripts read them: its owner's client sends them on. */
    private final RoamingState roamingVars = new RoamingState(RoamingState.DEFAULT_CAPACITY, new Int2FloatOpenHashMap());

    public MaidModelCapability(EntityMaid entityMaid, boolean register) {
        super(entityMaid, register);
        this.maidModelInfo = new MaidModelInfo();
        // Runs after super, so all tracks are registered once construction finishes.
        registerAnimations();
    }

    @Override
    @NotNull
    protected AsyncEntityModelRenderer.LoadRequest createRequest(AnimationContext modelEntry, boolean forceReload) {
        return new LivingTextureLayer.TextureState(modelEntry, forceReload, true, true, 600);
    }

    @Override
    protected MaidAiState createAnimationTracker(EntityMaid entityMaid) {
        // Builds a MaidAiState for the maid, the type that getAiState casts to.
        return new MaidAiState(entityMaid);
    }

    public MaidAiState getAiState() {
        // Calls super explicitly: a plain getHandItemHolder() call would dispatch to the override
        // below, which calls back here and recurses without end. The cast throws if the base state
        // is not a MaidAiState.
        return (MaidAiState) super.getHandItemHolder();
    }

    public void registerAnimations() {
        // Tracks are added in this order: pre_parallel 0 to 7, the named tracks, the controller,
        // parallel 0 to 7, one per slot whose m_20743_ is ARMOR, and maid.statue last.
        for (int i = 0; i < 8; i++) {
            // Index 3 gives the track name player.pre_parallel_3 but the animator name
            // pre_parallel3, with no underscore before the digit.
            registerTrack(new AnimationTrack(this, "player.pre_parallel_" + i, 0.0f, new IndexedAnimator(String.format("pre_parallel%d", Integer.valueOf(i)))));
        }
        registerTrack(new AnimationTrack(this, "player.vehicle", 0.1f, new VehicleAnimator()));
        registerTrack(new AnimationTrack(this, "player.pre_main", 0.0f, new NoopAnimator()));
        registerTrack(new AnimationTrack(this, "player.main", 0.1f, new BodyAnimator()));
        registerTrack(new AnimationTrack(this, "player.post_main", 0.0f, new NoopAnimator()));
        registerTrack(new AnimationTrack(this, "player.pre_hold", 0.0f, new NoopAnimator()));
        registerTrack(new AnimationTrack(this, "player.hold_offhand", 0.1f, new OffhandAnimator()));
        registerTrack(new AnimationTrack(this, "player.hold_mainhand", 0.1f, new MainhandAnimator()));
        registerTrack(new AnimationTrack(this, "player.post_hold", 0.0f, new NoopAnimator()));
        registerTrack(new AnimationTrack(this, "player.fire", 0.0f, new FireAnimator()));
        registerTrack(new AnimationTrack(this, "player.pre_swing", 0.0f, new NoopAnimator()));
        registerTrack(new AnimationTrack(this, "player.swing", 0.0f, new SwingAnimator()));
        registerTrack(new AnimationTrack(this, "player.post_swing", 0.0f, new NoopAnimator()));
        registerTrack(new AnimationTrack(this, "player.pre_use", 0.0f, new NoopAnimator()));
        registerTrack(new AnimationTrack(this, "player.use", 0.1f, new UseItemAnimationPredicate()));
        registerTrack(new AnimationTrack(this, "player.post_use", 0.0f, new NoopAnimator()));
        registerTrack(new AnimationTrack(this, "maid.misc", 0.1f, new BehaviourDialogueSelector()));
        registerTrack(new AnimationTrack(this, "player.passenger", 0.1f, new PassengerAnimator()));
        registerTrack(new ConditionalAnimationTrack(this, "player.cap", 0.1f, new CapAnimator()));
        // The lambda defers the getCurrentKey lookup until the track calls it, so the provider
        // follows the current key rather than the one at registration.
        registerTrack(new ControllerTrack<>(this, () -> getCurrentKey().getProvider()));
        for (int i2 = 0; i2 < 8; i2++) {
            // Unlike the pre_parallel tracks, these pass an extra true argument; index 0 gives
            // player.parallel_0 with animator parallel0.
            registerTrack(new AnimationTrack(this, "player.parallel_" + i2, 0.0f, new IndexedAnimator(String.format("parallel%d", Integer.valueOf(i2))), true));
        }
        for (EquipmentSlot equipmentSlot : EquipmentSlot.values()) {
            if (equipmentSlot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                registerTrack(new AnimationTrack(this, "player.armor_" + equipmentSlot.m_20751_(), 0.0f, new ArmorAnimator(equipmentSlot)));
            }
        }
        registerTrack(new AnimationTrack(this, "maid.statue", 0.0f, new MaidRenderTypeResolver()));
    }

    /** Adds a track in registration order, like PlayerAnimator's addTrack calls. */
    private void registerTrack(PoseSource<? extends ActorContext<EntityMaid>> track) {
        addTrack(track);
    }

    public boolean isRouletteAnimDirty() {
        return this.entity.rouletteAnimDirty;
    }

    /**
     * Clears only the dirty flag; rouletteAnimPlaying and rouletteAnim are left on the entity as
     * they are.
     */
    public void clearRouletteAnimDirty() {
        this.entity.rouletteAnimDirty = false;
    }

    public boolean isRouletteAnimPlaying() {
        return this.entity.rouletteAnimPlaying;
    }

    public String getRouletteAnim() {
        return this.entity.rouletteAnim;
    }

    /** Writes the values into the maid's synced values, by name. */
    public void updateMolangVars(Object2FloatOpenHashMap<String> variables) {
        // Each key is interned to an int id, so the same name from any call lands on the same
        // entry; ids absent from this map keep their stored values.
        variables.object2FloatEntrySet().fastForEach(entry -> this.roamingVars.set(NameIdRegistry.intern(entry.getKey()), entry.getFloatValue()));
    }

    /** The values the owner's client sent, relayed by the server; the owner's own client keeps its values. */
    public void updateRoamingVars(Object2FloatOpenHashMap<String> variables) {
        // With no local player the values are applied. Otherwise they are skipped only when the
        // local player's m_20148_ equals the maid's m_21805_.
        if (Minecraft.m_91087_().f_91074_ == null || !Minecraft.m_91087_().f_91074_.m_20148_().equals(getMaid().m_21805_())) {
            updateMolangVars(variables);
        }
    }

    public RoamingState getRoamingVars() {
        return this.roamingVars;
    }

    @Override
    protected void onAnimationTick(float animTime, boolean active) {
        super.onAnimationTick(animTime, active);
        // Runs after the super call, replacing whatever synced values the super call set.
        getAnimationApplier().setSyncedValues(getRoamingVars());
    }

    public EntityMaid getMaid() {
        return this.entity;
    }

    public MaidModelInfo getMaidInfo() {
        return this.maidModelInfo;
    }

    public void setMaidInfo(MaidModelInfo maidModelInfo) {
        // Compares references only, so an equal but distinct object still replaces the field, and
        // null is accepted.
        if (this.maidModelInfo != maidModelInfo) {
            this.maidModelInfo = maidModelInfo;
        }
    }

    public ILocationModel getGeoModel() {
        // Every instance returns the same shared anonymous object.
        return NO_LOCATIONS;
    }

    public void setYsmModel(String name, String texture) {
        // Forwards the name and texture unchanged to setModelAndTexture.
        setModelAndTexture(name, texture);
    }

    /**
     * This and getAnimationTracker both return the same object as getAiState.
     */
    @Override
    public HandItemHolder getHandItemHolder() {
        return getAiState();
    }

    @Override
    public EntityStateBase getAnimationTracker() {
        return getAiState();
    }
}
