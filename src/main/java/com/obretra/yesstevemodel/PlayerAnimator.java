/*
 * Attaches an ordered set of animation tracks to a player, added once from the constructor. It
 * tracks a requested animation name with a set flag and a pending flag. On the local player, it
 * clears the set flag once the cap track goes idle on an active frame. Sync scripts are captured
 * in onRenderDataSet; runSyncScripts does nothing until that has run, or again after reset.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public abstract class PlayerAnimator extends LivingTextureLayer<Player> implements Animatable {
	/**
	 * Comes from the constructor argument, apart from the LocalPlayer check the constructor makes
	 * on the entity.
	 */
	protected final boolean local;
	/**
	 * Set by setAnimationName for a known name and cleared by onPoseApplied, clearAnimationSet or
	 * reset.
	 */
	protected boolean animationSet = false;
	protected String animationName = "idle";
	/**
	 * Set together with animationSet, but cleared only by clearPending or reset, so it can outlive
	 * the set flag.
	 */
	protected boolean animationPending = false;
	private List<Condition> syncScripts = null;

	public PlayerAnimator(Player entity, boolean isLocal, boolean register) {
		super(entity, register);
		this.local = isLocal;
		// This check uses the entity's type, not isLocal, so the yaw rate can restart even when
		// local is false.
		if (entity instanceof LocalPlayer) {
			initLocalPlayer();
		}
		registerAnimators();
	}

	/**
	 * The local player's yaw rate ({@code query.yaw_speed}) is tracked in one place, for the one
	 * local player: a new local player (a join, a respawn) starts it over from its own yaw.
	 */
	private void initLocalPlayer() {
		PlayerStatusData.startYawRate(entity.m_146908_());
	}

	@Override
	protected void reset() {
		this.animationSet = false;
		this.animationName = "idle";
		this.animationPending = false;
		// Dropping the scripts makes runSyncScripts a no-op until onRenderDataSet runs again.
		this.syncScripts = null;
		super.reset();
	}

	public void registerAnimators() {
		// Track ids use an underscore and animation names do not: i = 3 gives id
		// "player.pre_parallel_3" with animation "pre_parallel3".
		for (int i = 0; i < 8; i++) {
			String trackId = "player.pre_parallel_" + i;
			String animName = String.format("pre_parallel%d", i);
			addTrack(new AnimationTrack(this, trackId, 0.0f, new IndexedAnimator(animName)));
		}
		ParCoolCompat.registerActions(this);
		addTrack(new AnimationTrack(this, "player.vehicle", 0.1f, new VehicleAnimator()));
		addTrack(new AnimationTrack(this, "player.pre_main", 0.0f, new NoopAnimator()));
		addTrack(new AnimationTrack(this, "player.main", 0.1f, new InteractionDispatcher()));
		addTrack(new AnimationTrack(this, "player.post_main", 0.0f, new NoopAnimator()));
		addTrack(new AnimationTrack(this, "player.pre_hold", 0.0f, new NoopAnimator()));
		addTrack(new AnimationTrack(this, "player.hold_offhand", 0.1f, new OffhandAnimator()));
		addTrack(new AnimationTrack(this, "player.hold_mainhand", 0.1f, new MainhandAnimator()));
		addTrack(new AnimationTrack(this, "player.post_hold", 0.0f, new NoopAnimator()));
		addTrack(new AnimationTrack(this, "player.fire", 0.0f, new FireAnimator()));
		addTrack(new AnimationTrack(this, "player.pre_swing", 0.0f, new NoopAnimator()));
		addTrack(new AnimationTrack(this, "player.swing", 0.0f, new SwingAnimator()));
		addTrack(new AnimationTrack(this, "player.post_swing", 0.0f, new NoopAnimator()));
		addTrack(new AnimationTrack(this, "player.pre_use", 0.0f, new NoopAnimator()));
		addTrack(new AnimationTrack(this, "player.use", 0.1f, new UseItemAnimationPredicate()));
		addTrack(new AnimationTrack(this, "player.post_use", 0.0f, new NoopAnimator()));
		addTrack(new AnimationTrack(this, "player.passenger", 0.1f, new PassengerAnimator()));
		PlayerEventRegistry.register(this);
		addTrack(new ConditionalAnimationTrack(this, "player.cap", 0.0f, new CapAnimator()));
		// The two GUI tracks exist only when the concrete instance is a CustomItemType.
		if (this instanceof CustomItemType) {
			addTrack(new ConditionalAnimationTrack(this, "player.gui_hover", 0.0f, new HoverAnimator()));
			addTrack(new ConditionalAnimationTrack(this, "player.gui_focus", 0.0f, new ModelNameResolver()));
		}
		// The model's animation controllers play before the parallel tracks.
		addTrack(new ControllerTrack<>(this, () -> getCurrentKey().getProvider()));
		// Unlike the pre_parallel tracks, these pass an extra true to AnimationTrack.
		for (int i = 0; i < 8; i++) {
			String trackId = "player.parallel_" + i;
			String animName = String.format("parallel%d", i);
			addTrack(new AnimationTrack(this, trackId, 0.0f, new IndexedAnimator(animName), true));
		}
		// Only slots whose type is ARMOR get a track, and the slot itself goes to the
		// ArmorAnimator.
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
				String trackId = "player.armor_" + slot.m_20751_();
				addTrack(new AnimationTrack(this, trackId, 0.0f, new ArmorAnimator(slot)));
			}
		}
	}


	@Override
	@Nullable
	public AnimationController2 getSyncedValues() {
		return null;
	}

	public boolean isLocal() {
		return this.local;
	}

	@Override
	protected void onRenderDataSet(ModelLayout layout) {
		super.onRenderDataSet(layout);
		// The sync scripts exist only after setup; before that runSyncScripts does nothing.
		this.syncScripts = getScriptGroup(KeyFrameUtil.SYNC_KEY);
	}

	/**
	 * An unknown animation name only clears animationSet and keeps the previous name and pending flag.
	 */
	public void setAnimationName(String str) {
		// A known name sets all three fields: for a model that has "wave", the name becomes "wave"
		// and both flags become true.
		if (getAnimation(str) != null) {
			this.animationName = str;
			this.animationSet = true;
			this.animationPending = true;
			return;
		}
		this.animationSet = false;
	}

	public void clearPending() {
		this.animationPending = false;
	}

	public boolean isAnimationSet() {
		return this.animationSet;
	}

	public boolean isAnimationPending() {
		return this.animationPending;
	}

	public String getAnimationName() {
		return this.animationName;
	}

	public void clearAnimationSet() {
		this.animationSet = false;
	}

	@Override
	protected void onAnimationTick(float animTime, boolean active) {
		// The parent's tick runs first, and only then are the synced values pushed.
		super.onAnimationTick(animTime, active);
		getAnimationApplier().setSyncedValues(getSyncedValues());
	}

	@Override
	protected void onPoseApplied(float animTime, boolean active) {
		super.onPoseApplied(animTime, active);
		// Clears the set flag once the cap track is idle on an active frame, then notifies the
		// server only when it is compatible.
		if (this.local && active && isAnimationSet()) {
			if (getPlayState("player.cap") == AnimationPhase.IDLE) {
				clearAnimationSet();
				if (NetworkHandler2.isServerCompatible()) {
					NetworkHandler2.sendToServer(CachedModel.createEmpty());
				}
			}
		}
	}

	public void runSyncScripts(FloatArrayList values) {
		if (this.syncScripts != null) {
			// The current values are turned into a condition together with the stored script group
			// and handed to scheduleScript.
			scheduleScript(KeyFrameUtil.createCondition(this.syncScripts, values), true, false, null);
		}
	}
}
