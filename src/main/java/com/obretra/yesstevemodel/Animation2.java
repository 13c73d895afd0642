package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * One animation played by a state of an animation controller ({@link AnimationPlayer2}) or by a
 * track ({@link ConditionalAnimationTrack}). It keeps one {@link AnimationLayerState} per bone of
 * the model, and for the bones the animation moves it offers the sampled channels as
 * {@link Effector}s: blended in from the bone's last pose over the transition length, then the
 * animation's own values. It runs the animation's timeline scripts, sound effects and particle
 * effects as their times pass. Its {@link AnimationState} holds the animation time in seconds for
 * {@code query.anim_time}.
 */
public class Animation2 {
    private final ActorContext<?> context;
    private final TimeScale transition;
    private final AnimationState state = new AnimationState();
    private final Int2ReferenceOpenHashMap<AnimationLayerState> layersByBone = new Int2ReferenceOpenHashMap<>();
    private final ReferenceArrayList<AnimationLayerState> layers = new ReferenceArrayList<>();
    private String controllerName;
    @Nullable
    private String clipName;
    @Nullable
    private FunctionDefinition definition;
    @Nullable
    private AnimationPlayer timeline;
    @Nullable
    private TimedMessagePlayer sounds;
    @Nullable
    private LoopMode loopMode;
    private LoopMode mode = LoopMode.LOOP;
    private boolean pending;
    private boolean finished;
    private float startTime;
    private float lastTime;
    private int particleCursor;

    /**
     * @param transitionLength seconds over which a started animation blends in
     */
    public Animation2(ActorContext<?> context, float transitionLength) {
        this.context = context;
        this.transition = new TickDurationConverter(transitionLength);
    }

    public void setBones(List<AnimatableModel> bones) {
        // A running animation is dropped first, since its layers belong to the previous bones.
        reset();
        layersByBone.clear();
        for (AnimatableModel bone : bones) {
            layersByBone.put(bone.boneId, new AnimationLayerState(bone));
        }
    }

    /** The controller the animation is played for, named in messages. */
    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    /** Starts the animation over at the next update. */
    public void restart() {
        pending = true;
    }

    /** The name of the animation to play. */
    public void setClipName(String clipName) {
        this.clipName = clipName;
    }

    /** The loop mode to play the animation with; null for the animation's own. */
    public void setLoopMode(@Nullable LoopMode loopMode) {
        this.loopMode = loopMode;
    }

    /** Moves the animation to the given seconds at the clock time (ticks). */
    public void seek(float time, float seconds) {
        // startTime is in ticks, 20 per second: seeking to 1.5 s at tick 100 puts the start at
        // tick 70.
        startTime = time - seconds * 20.0F;
    }

    /**
     * Advances to the clock time (ticks): applies the loop mode, runs the timeline scripts, sound
     * effects and particle effects passed (the effects only when shown) and moves the bones'
     * effectors.
     */
    public void update(float time, BehaviourTarget<Bone<?>> target, boolean show) {
        // A restart takes effect here, at this update's clock time.
        if (pending) {
            start(time);
        }
        // No clip, or one not found: there is nothing to advance until the next restart.
        if (definition == null) {
            return;
        }
        // Clock times before the start count as 0; ticks become seconds at 20 per second.
        float sinceStart = Math.max(0.0F, time - startTime) / 20.0F;
        float t = sinceStart;
        float length = definition.length;
        // A zero length never wraps or finishes. Looping wraps, e.g. a 2 s animation at 5 s is at
        // 1 s; other modes hold the end and mark it finished.
        if (length > 0.0F && t >= length) {
            if (mode == LoopMode.LOOP) {
                t %= length;
            } else {
                t = length;
                finished = true;
            }
        }
        // The entity reads this animation's state while the scripts below run.
        target.getEntity().setAnimationState(state);
        // timeline and sounds are set whenever definition is, so they need no null check here.
        if (t < lastTime) {
            // A new loop: the scripts up to the end run first.
            timeline.applyAll(target, show);
            timeline.reset();
            sounds.reset();
            // Particle keys fire again from the first in the new loop.
            particleCursor = 0;
        }
        lastTime = t;
        state.setAnimTime(t);
        timeline.advanceTo(target, t, show);
        sounds.advance(context, t, show);
        // The cursor relies on the effects being in time order. Effects passed while hidden are
        // skipped, not kept for later.
        for (; particleCursor < definition.particleEffects.size() && definition.particleEffects.get(particleCursor).time <= t; particleCursor++) {
            if (show) {
                ParticleSpawnCommand.spawnEffect(context, target.getEntity(), definition.particleEffects.get(particleCursor));
            }
        }
        // Measured in unwrapped time since the start, so a new loop does not blend in again.
        boolean blending = sinceStart * 20.0F < transition.getTicks();
        for (AnimationLayerState layer : layers) {
            layer.rotationEffector = advance(layer.rotationEffector, t, sinceStart, blending);
            layer.positionEffector = advance(layer.positionEffector, t, sinceStart, blending);
            layer.scaleEffector = advance(layer.scaleEffector, t, sinceStart, blending);
        }
    }

    /**
     * Drops the previous layers and builds fresh players for the clip; with no clip or an unknown
     * one the animation stays empty.
     */
    private void start(float time) {
        pending = false;
        for (AnimationLayerState layer : layers) {
            layer.reset();
        }
        layers.clear();
        definition = clipName == null ? null : context.getAnimation(clipName);
        if (definition == null) {
            YesSteveModel.LOGGER.debug("Animation {} of controller {} not found", clipName, controllerName);
            return;
        }
        startTime = time;
        lastTime = 0.0F;
        particleCursor = 0;
        finished = false;
        // A loop mode set here overrides the clip's own.
        mode = loopMode != null ? loopMode : definition.loopMode;
        timeline = new AnimationPlayer(definition.timeline);
        sounds = new TimedMessagePlayer(definition.soundEffects, state.getSounds());
        for (ModelAnimation channel : definition.bones) {
            // Channels for bones the model lacks are skipped.
            AnimationLayerState layer = layersByBone.get(NameIdRegistry.intern(channel.boneName));
            if (layer == null) {
                continue;
            }
            layer.applyState(channel, mode == LoopMode.LOOP);
            layer.rotationEffector = effector(layer.rotationTrack, layer.getPose().rotation);
            layer.positionEffector = effector(layer.positionTrack, layer.getPose().position);
            layer.scaleEffector = effector(layer.scaleTrack, layer.getPose().scale);
            layers.add(layer);
        }
    }

    @Nullable
    private Effector effector(@Nullable KeyframeSampler<AbstractOffsetCalculator> track, Vector3f from) {
        if (track == null) {
            return null;
        }
        Effector effector = new TrackEffector(track, state);
        // With no transition the channel's own values apply at once.
        float seconds = transition.getTicks() / 20.0F;
        // The blend starts from a copy of the pose, so later changes to the pose do not move it.
        return seconds > 0.0F ? new RotationEffector(0.0F, seconds, state, new Vector3f(from), effector) : effector;
    }

    /** Moves an effector on; a blend that is over gives way to the animation's own values. */
    @Nullable
    private static Effector advance(@Nullable Effector effector, float time, float sinceStart, boolean blending) {
        // Once blending ends the wrapper is dropped for good and its inner effector takes its
        // place. The blend runs on time since start, the inner one on animation time.
        if (effector instanceof RotationEffector blend) {
            if (!blending) {
                effector = blend.getNext();
            } else {
                blend.setTime(sinceStart);
                blend.getNext().setTime(time);
                return blend;
            }
        }
        if (effector != null) {
            effector.setTime(time);
        }
        return effector;
    }

    /** Holds the animation time in seconds for {@code query.anim_time}. */
    public AnimationState getAnimationState() {
        return state;
    }

    /** Whether a non-looping animation has reached its end. */
    public boolean isFinished() {
        return finished;
    }

    /** The layers of the bones the animation moves. */
    public List<AnimationLayerState> getLayers() {
        return layers;
    }

    /**
     * Keeps the bone map, clip name and loop mode, so a restart can play again.
     */
    public void reset() {
        for (AnimationLayerState layer : layers) {
            layer.reset();
        }
        layers.clear();
        definition = null;
        timeline = null;
        sounds = null;
        pending = false;
        finished = false;
    }

    /** Resets and stops the animation's sounds. */
    public void dispose() {
        // Unlike reset, also stops the sounds and forgets the bones; setBones is needed before
        // reuse.
        reset();
        state.getSounds().stopAll();
        layersByBone.clear();
    }

    /**
     * One channel of one bone sampled at the animation time; its scripts see the animation's state.
     */
    private static class TrackEffector extends Effector {
        private final KeyframeSampler<AbstractOffsetCalculator> track;
        private float time;

        private TrackEffector(KeyframeSampler<AbstractOffsetCalculator> track, AnimationState state) {
            super(track.getStart(), track.getEnd(), state);
            this.track = track;
        }

        @Override
        public void setTime(float time) {
            // The time is kept for getValue as well as passed to the base.
            super.setTime(time);
            this.time = time;
        }

        @Override
        public Vector3f getValue(BehaviourTarget<Bone<?>> target) {
            bind(target);
            // The segment is chosen on each call from the time last set.
            cachedValue = track.select(time).sample(target, time);
            return cachedValue;
        }
    }
}
