package com.obretra.yesstevemodel;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base animation context for an entity.
 * <p>
 * Builds the per-frame animation parameters and pose snapshot in
 * {@code buildFrame}, then drives the bone animation manager in
 * {@code applyFrame}. Subclasses supply the animation resources and may
 * override the frame hooks.
 *
 * @param <TEntity> entity type driven by this context
 */
public abstract class ActorContext<TEntity extends Entity> {

    // -------------------------------------------------------------------------
    // Tuning constants
    // -------------------------------------------------------------------------

    protected static final float DEFAULT_SWING_THRESHOLD = 0.15F;

    // -------------------------------------------------------------------------
    // Event bus
    // -------------------------------------------------------------------------

    private final RenderEventBus eventBus = new RenderEventBus();

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    private final BoneAnimationManager<TEntity> boneManager;
    private final FrameRateLimiter frameLimiter;
    private final EntityStateBase<TEntity> animationTracker;

    public EntityStateBase<TEntity> getAnimationTracker() { return animationTracker; }

    protected final VariableScope poseState;
    private final VariableStore variableStore = new VariableStore();
    protected final TEntity entity;
    private final RandomSource random = RandomSource.m_216327_();

    private ModelLayout renderData;
    private Int2ReferenceMap<List<Condition>> scriptGroups;

    protected float lastAnimTime;

    protected boolean forceRefresh;
    protected boolean trackerUpdated;
    protected boolean isActive;

    protected boolean isInRange = true;
    protected boolean pendingReset;
    protected boolean wasAnimating;

    /**
     * Accumulated animation time, advanced only by positive frame deltas in
     * {@code applyFrame}.
     */
    protected float animTime;

    /** Whether {@link #markLoaded()} has been called since the last reset. */
    protected boolean loaded;

    // =========================================================================
    // Per-entity play states
    // =========================================================================

    protected Map<String, AnimationPhase> animationStates = Maps.newHashMap();

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    protected ActorContext(TEntity entity) {
        // A lastAnimTime of -1 makes any first frame time of 0 or more count as a new frame.
        this.lastAnimTime = -1.0F;
        this.entity = entity;
        this.boneManager = new BoneAnimationManager<>(this);
        this.frameLimiter = new FrameRateLimiter();
        // createAnimationTracker and getUpdateInterval are called from this constructor. Overrides
        // therefore run before subclass fields are initialised and must not rely on them.
        this.animationTracker = createAnimationTracker(entity);
        this.poseState = new VariableScope();
        this.frameLimiter.setRate(getUpdateInterval());
    }

    // =========================================================================
    // Reset
    // =========================================================================

    protected void reset() {
        clearRenderData();
        this.frameLimiter.reset();
        this.eventBus.clear();
        this.animationTracker.clearItems();
        this.lastAnimTime = -1.0F;
        this.forceRefresh = false;
        this.trackerUpdated = false;
        // After a reset the context stays inactive until the limiter fires. initRenderData instead
        // sets isActive to true so the first frame can apply at once.
        this.isActive = false;
        this.isInRange = true;
        this.pendingReset = false;
        this.wasAnimating = false;
        this.animTime = 0.0F;
        this.loaded = false;
        this.animationStates.clear();
    }

    protected EntityStateBase<TEntity> createAnimationTracker(TEntity entity) {
        return new EntityStateBase<>(entity);
    }

    // =========================================================================
    // Frame timing
    // =========================================================================

    /**
     * Get the accumulated animation time.
     */
    public float getAnimTime() { return animTime; }

    // =========================================================================
    // Listener management
    // =========================================================================

    /**
     * Register a listener on the event bus (cleared on reset).
     */
    public void addTrack(PoseSource<? extends ActorContext<TEntity>> listener) {
        eventBus.addEntry(listener);
    }

    public RenderEventBus getEventBus() { return eventBus; }

    // =========================================================================
    // Entry point
    // =========================================================================

    /**
     * Build a single frame: the body is visible unless it is built for the first-person hand pass.
     */
    @Nullable
    public final AnimationParams<?> computeFrame(float partialTick) {
        return buildFrame(partialTick, !ClientState.isFirstPerson());
    }

    // =========================================================================
    // Core: buildFrame → applyFrame → onPoseChanged / onAnimationTick / onPoseApplied
    // =========================================================================

    /**
     * Computes the frame values from the entity, applies them and returns the
     * resulting parameters, or null when no render data is loaded.
     */
    @Nullable
    public AnimationParams<?> buildFrame(float partialTick, boolean visible) {
        if (renderData == null) return null;

        Entity entityBase = entity;
        LivingEntity mob = entityBase instanceof LivingEntity le ? le : null;

        // ------------------------------------------------------------------
        // Compute context values from the entity
        // ------------------------------------------------------------------
        int ticksExisted = this instanceof CustomItemType ? ClientTickHandler.getTickCounter() : entityBase.f_19797_;

        // A partialTick of exactly 1.0 is not used as is. A value read from the Minecraft instance
        // replaces it.
        float framePartialTick = partialTick != 1.0F ? partialTick : Minecraft.m_91087_().m_91296_();
        boolean isMounting = entityBase.m_20159_()
                && entityBase.m_20202_() != null
                && entityBase.m_20202_().shouldRiderSit();
        float limbSwing = 0.0F;
        float limbSwingAmount = 0.0F;
        // Limb values stay 0 for a mounted entity, for a non-living entity, or when m_6084_ is
        // false.
        if (!isMounting && entityBase.m_6084_() && mob != null) {
            limbSwingAmount = mob.f_267362_.m_267711_(partialTick);
            limbSwing = mob.f_267362_.m_267590_(partialTick);
            // This is the same check that sets frame.baby, so baby mobs go through their limb swing
            // three times as fast.
            if (mob.m_6162_()) limbSwing *= 3.0F;
        }

        PoseFrame frame = new PoseFrame();
        frame.sitting = isMounting;
        float entityYaw = 0.0F;
        float headYaw = 0.0F;
        float relHeadYaw = 0.0F;

        if (mob != null) {
            frame.baby = mob.m_6162_();
            entityYaw = Mth.m_14189_(partialTick, mob.f_20884_, mob.f_20883_);
            headYaw = Mth.m_14189_(partialTick, mob.f_20886_, mob.f_20885_);
            relHeadYaw = headYaw - entityYaw;
        }

        // Mount rotation: keep the body within 85 degrees of the head, relative to the vehicle
        if (isMounting && entityBase.m_20202_() instanceof LivingEntity) {
            LivingEntity vehicle = (LivingEntity) entityBase.m_20202_();
            float vehicleBody = Mth.m_14189_(partialTick, vehicle.f_20884_, vehicle.f_20883_);
            float smoothing = 85.0F;
            float relMount = Mth.m_14177_(headYaw - vehicleBody);
            float tiltRate = Mth.m_14036_(relMount, -smoothing, smoothing);
            entityYaw = headYaw - tiltRate;
            // If tiltRate comes out at 60, then 60*60 = 3600 exceeds 2500, so the body turns 12
            // more toward the head and entityYaw ends at headYaw - 48. The extra push applies only
            // when |tiltRate| is above 50.
            if (tiltRate * tiltRate > 2500.0F) {
                entityYaw += tiltRate * 0.2F;
            }
            relHeadYaw = headYaw - entityYaw;
        }

        frame.pitch = Mth.m_14179_(partialTick, entityBase.f_19860_, entityBase.m_146909_());
        frame.negatedPitch = -frame.pitch;
        frame.headYaw = relHeadYaw;
        frame.headBoneYaw = -Mth.m_14036_(Mth.m_14177_(relHeadYaw), -85.0F, 85.0F);
        frame.bodyYaw = entityYaw;
        // CustomItemType contexts count ticks from the global client counter, and all other
        // contexts use the entity's own counter. For example, 200 ticks with a partialTick of 0.25
        // gives 200.25.
        frame.ticks = ticksExisted + partialTick;

        // ------------------------------------------------------------------
        // Build immutable AnimationParams with all computed values + snapshot
        // ------------------------------------------------------------------
        AnimationParams<ActorContext<TEntity>> params = new AnimationParams<>(
            this,
            limbSwing,
            limbSwingAmount,
            ticksExisted,
            partialTick,
            framePartialTick,
            limbSwingAmount <= -getSwingThreshold() || limbSwingAmount <= getSwingThreshold(),
            visible,
            frame
        );

        Bone<?> entityInfo = new Bone<>(entityBase, this, params, frame);
        entityInfo.setListener(getAnimationEffects()); // base class returns null
        entityInfo.setRuntime(new ScriptRuntime(getBoneValues()));
        entityInfo.setRandom(random);

        applyFrame(entityInfo, params);
        return params;
    }

    // =========================================================================
    // Core: applyFrame — animTime accumulation and bone update
    // =========================================================================

    /**
     * Apply computed frame data to the animation.
     */
    protected void applyFrame(Bone<?> bone, @NotNull AnimationParams<ActorContext<TEntity>> frameData) {
        float entityAnimTime = frameData.endTime;
        boolean notVisible = !this.isFrameVisible(frameData);

        // A later entity time starts a new frame. It clears the tracker-updated and active flags,
        // refreshes the limiter rate and moves the pending reset flag into isInRange. An older or
        // equal time is held at lastAnimTime, so the entity clock seen here never decreases.
        if (entityAnimTime > lastAnimTime) {
            trackerUpdated = false;
            isActive = false;
            lastAnimTime = entityAnimTime;
            frameLimiter.setRate(getUpdateInterval());
            isInRange = pendingReset;
            pendingReset = false;
        } else {
            entityAnimTime = lastAnimTime;
        }

        // Advance the accumulated animation time by positive deltas only
        if (eventBus.lastInput == -1.0F) {
            // A lastInput of -1 marks that nothing has been recorded since the bus was cleared.
            // The first frame only sets the baseline and leaves animTime unchanged.
            eventBus.lastInput = entityAnimTime;
        } else {
            // animDelta is the total time since the first recorded input, and the accumulator
            // holds the part already added, so only the new increase counts. With a baseline of
            // 100 and later inputs of 100.5 and then 101.2, animTime grows by 0.5 and then by 0.7,
            // reaching 1.2. A smaller or equal input adds nothing, so animTime never goes
            // backwards.
            float animDelta = entityAnimTime - eventBus.lastInput;
            float tickDelta = animDelta - eventBus.accumulator;
            if (tickDelta > 0.0F) {
                eventBus.accumulator = animDelta;
                animTime += tickDelta;
            }
        }

        // From here on, endTime carries the accumulated animTime, not the entity time, for the
        // tracker and the applier.
        frameData.endTime = animTime;

        // While the manager is busy, no hooks run and wasAnimating keeps its old value.
        if (!boneManager.isBusy()) {
            // The |= keeps isActive true once the limiter fires, until the next new frame clears
            // it. The limiter gets animTime divided by 20.
            isActive |= frameLimiter.update(animTime / 20.0F);
            boolean canApply = isActive && !trackerUpdated || forceRefresh || notVisible;
            // The tracker update needs an active frame whose tracker is not yet updated and that
            // is either visible or at animTime 0.
            boolean isActiveNow = (!notVisible || animTime == 0.0F && !trackerUpdated) && isActive && !trackerUpdated;
            // wasAnimating still holds the previous frame's canApply at this point. It is
            // overwritten only at the end of this block.
            onPoseChanged(wasAnimating);
            if (canApply) {
                if (isActiveNow) {
                    // Setting trackerUpdated here allows at most one tracker update per new frame,
                    // because only the new-frame branch clears it.
                    trackerUpdated = true;
                    animationTracker.update(frameData.getTickCount(), animTime, frameData.getFramePartialTick());
                }
                getPoseState().update(animTime);
                onAnimationTick(animTime, isActiveNow);
                getAnimationApplier().apply(frameData, bone, isActiveNow, shouldUpdateBones());
                onPoseApplied(animTime, isActiveNow);
                // A frame that is not visible makes the next frame apply as well.
                forceRefresh = notVisible;
            }
            onFrameApplied(frameData, canApply);
            wasAnimating = canApply;
        }
    }

    /**
     * Called after the animation apply step (inside the busy gate).
     * Default: no-op.
     */
    protected void onFrameApplied(AnimationParams<? extends ActorContext<TEntity>> frameData, boolean canApply) { /* no-op */ }

    // =========================================================================
    // Overridable hooks
    // =========================================================================

    protected void onPoseChanged(boolean wasAnimating) {}

    protected boolean shouldUpdateBones() { return true; }

    // =========================================================================
    // Render data
    // =========================================================================

    /**
     * Returns the {@link BoneAnimationManager} of this context.
     */
    public BoneAnimationManager<TEntity> getAnimationApplier() { return boneManager; }

    /**
     * Install newly loaded animation data and reset the frame timer,
     * tracker-updated and active state.
     */
    protected void initRenderData(@NotNull AnimationSource source, Int2ReferenceMap<List<Condition>> scriptGroups) {
        this.renderData = new ModelLayout(source);
        this.scriptGroups = scriptGroups;
        this.boneManager.initRenderData(this.renderData.getPartsById(), scriptGroups);
        // The default hook clears poseState, so new data starts with empty pose variables.
        onRenderDataSet(this.renderData);
        this.trackerUpdated = false;
        this.isActive = true;
        this.forceRefresh = false;
        this.wasAnimating = false;
        this.lastAnimTime = -1.0F;
        this.animTime = 0f;
        this.frameLimiter.reset();
        this.eventBus.clear();
        this.animationTracker.clearItems();
        this.animationStates.clear();
    }

    protected void clearRenderData() {
        this.renderData = null;
        // scriptGroups is null from here until the next initRenderData.
        this.scriptGroups = null;
        this.boneManager.reset();
        this.poseState.clear();
    }

    public void refreshRenderData() {
        if (renderData != null) {
            // This rebuilds the layout from the same source but keeps the timers, flags and play
            // states. Without loaded data it does nothing.
            this.renderData = new ModelLayout(this.renderData.getSource());
            this.boneManager.initRenderData(this.renderData.getPartsById(), this.scriptGroups);
            onRenderDataSet(this.renderData);
        }
    }

    @Nullable
    public final ModelLayout getRenderData() { return renderData; }

    // =========================================================================
    // Subclass hooks
    // =========================================================================

    /**
     * Called when render data is set or refreshed.
     * Default clears {@link #poseState}.
     */
    protected void onRenderDataSet(ModelLayout data) {
        this.poseState.clear();
    }

    /**
     * Default true. Returning false forces the frame to be applied and marks
     * the next frame for a refresh.
     */
    protected boolean isFrameVisible(AnimationParams<?> frameData) {
        return true;
    }

    // =========================================================================
    // Reset support
    // =========================================================================

    /**
     * Sets the flag that is copied into {@link #isInRange} when the next new frame starts.
     */
    public void requestReset() { this.pendingReset = true; }

    // =========================================================================
    // Channel playback
    // =========================================================================

    /**
     * Schedules a script on the bone animation manager.
     */
    public void scheduleScript(Condition script, boolean forced, boolean before, @Nullable Consumer<String> callback) {
        boneManager.scheduleScript(script, forced, before, callback);
    }

    public ValueHolder getBoneValues() { return boneManager.getBoneValues(); }

    protected void markLoaded() { this.loaded = true; }

    public boolean isLoaded() { return loaded; }

    // =========================================================================
    // Subclass-supplied capability queries
    // =========================================================================

    public abstract ResourceLocation getTextureLocation();
    public abstract boolean isAnimatable();
    public abstract float getWidthScale();
    public abstract float getHeightScale();

    @Nullable
    public abstract FunctionDefinition getAnimation(String name);

    @Nullable
    public Condition getFunction(int id) {
        return null;
    }

    /**
     * How the named animation combines with a rule's loop mode; null for an unknown animation.
     */
    @Nullable
    public AnimationCombination findCombination(String name) {
        FunctionDefinition definition = getAnimation(name);
        return definition == null ? null : new AnimationCombination(Boolean.TRUE.equals(definition.overridePreviousAnimation));
    }

    public Optional<AnimationOption> findOption(String key) {
        return Optional.empty();
    }

    @Nullable
    public final List<Condition> getScriptGroup(int id) {
        return scriptGroups.get(id);
    }

    public VariableScope getPoseState() { return poseState; }

    /** The entity's script variables (v.), kept for as long as this context lives. */
    public VariableStore getVariableStore() { return variableStore; }

    @Nullable
    public AnimationClip getAnimationController(String key) {
        return null;
    }

    public int getTextureIndex() { return 0; }

    protected float getSwingThreshold() { return DEFAULT_SWING_THRESHOLD; }

    protected void onAnimationTick(float animTime, boolean active) {}

    protected void onPoseApplied(float animTime, boolean active) {}

    public final TEntity getEntity() {
        return entity;
    }

    public boolean canRenderInFirstPerson() {
        return false;
    }

    @Nullable
    public ModelConfig2 getBoneHandle(int id) {
        return boneManager.get(id);
    }

    public int getUpdateInterval() {
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        // The local player's own context always uses the sync interval.
        if (localPlayer != null && localPlayer != entity) {
            Vec3 playerPos = localPlayer.m_20182_();
            // A local player at the exact origin skips the distance tiers and gets the sync
            // interval.
            if (playerPos.f_82479_ != 0.0 || playerPos.f_82480_ != 0.0 || playerPos.f_82481_ != 0.0) {
                // Once isInRange is false, the interval is 10 without checking distance.
                if (!isInRange) return 10;
                float distance = localPlayer.m_20270_(entity);
                // The farther tier is checked first. Over 64 gives 30, over 40 up to 64 gives 60,
                // and anything nearer gives the sync interval.
                if (distance > 64.0F) {
                    return 30;
                }
                if (distance > 40.0F) {
                    return 60;
                }
            }
        }
        return ClientTickHandler.getSyncInterval();
    }

    // =========================================================================
    // Per-entity animation state management
    // =========================================================================

    public void setPlayState(String key, AnimationPhase value) {
        animationStates.put(key, value);
    }

    public AnimationPhase getPlayState(String key) {
        // Unknown keys read as IDLE but are not stored.
        return animationStates.getOrDefault(key, AnimationPhase.IDLE);
    }

    // =========================================================================
    // Events
    // =========================================================================

    @Nullable
    public AnimationEffects getAnimationEffects() { return null; }

    public boolean isEntityActive() {
        return Minecraft.m_91087_().f_91073_ == entity.m_9236_()
                && !entity.m_213877_();
    }
}
