package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * One named animation track of an {@link ActorContext}. Each frame its {@link StepHandler} picks
 * what the track plays: an animation requested through {@link #apply(String)} while the handler
 * returns CONTINUE, the current one held on PAUSE, nothing on STOP. The animation plays through an
 * {@link Animation2}: its keyframes, timeline scripts, sound and particle effects, a switched
 * animation blended in from the bones' last pose over the transition length. The bones the track
 * stops moving (a switch, a stop, a PLAY_ONCE animation that ends) fade from their last pose to
 * what the tracks below give, over the same length. The track reports its phase to the context
 * under its name.
 */
public class ConditionalAnimationTrack<T extends ActorContext<?>> implements PoseSource<T> {
    protected final T context;
    protected final String name;
    /** Fade-in time of a switched animation, in seconds. */
    protected final float transitionLength;
    protected final StepHandler<T> handler;

    /**
     * Built once and reused for every animation; a switch changes its clip name and loop mode,
     * then restarts it.
     */
    private final Animation2 clip;
    private final List<FadeOut> fading = new ArrayList<>();
    @Nullable
    private String requestedName;
    @Nullable
    private LoopMode requestedMode;
    @Nullable
    private String animationName;
    @Nullable
    private FunctionDefinition animation;
    private LoopMode loopMode = LoopMode.LOOP;
    private boolean restart;
    private boolean finished;
    private boolean hasBones;

    public ConditionalAnimationTrack(T context, String name, float transitionLength, StepHandler<T> handler) {
        this.context = context;
        this.name = name;
        this.transitionLength = transitionLength;
        this.handler = handler;
        this.clip = new Animation2(context, transitionLength);
        this.clip.setControllerName(name);
    }

    @Override
    public void applyPose(AnimationParams<T> params, BehaviourTarget<Bone<?>> target, boolean active) {
        // Set before the handler runs, so the handler can reach this track through params.
        params.setTrack(this);
        float now = params.endTime;
        if (active) {
            // Cleared before each handler call, so only a request made while the handler runs,
            // through apply, is seen.
            requestedName = null;
            BehaviourResult result = handler.handle(params, target);
            if (result == BehaviourResult.STOP) {
                stop(now);
            } else if (result == BehaviourResult.CONTINUE && requestedName != null) {
                play(requestedName, requestedMode, now);
            }
            if (result == BehaviourResult.PAUSE && animation != null) {
                // A held animation keeps its time: move the start along with the clock.
                clip.seek(now, clip.getAnimationState().getAnimTime());
                context.setPlayState(name, AnimationPhase.PAUSED);
            }
        }
        // The clip updates on inactive frames too; only the handler step is skipped.
        if (animation != null) {
            clip.update(now, target, active);
            // finished makes the fade and the IDLE report happen once per play; play() clears it
            // only when it restarts.
            if (clip.isFinished() && loopMode == LoopMode.PLAY_ONCE && !finished) {
                fadeOut(now);
                finished = true;
                context.setPlayState(name, AnimationPhase.IDLE);
            }
        }
        // setNow moves each fade to the clock first, and fades that have reached full progress are
        // dropped.
        fading.removeIf(fade -> fade.setNow(now));
    }

    private void play(String clipName, @Nullable LoopMode mode, float now) {
        // An unknown name stops the track rather than keeping the old animation.
        FunctionDefinition definition = context.getAnimation(clipName);
        if (definition == null) {
            stop(now);
            return;
        }
        // Loop mode precedence: the requested mode, else the definition's own, else LOOP.
        LoopMode newMode = mode != null ? mode : definition.loopMode != null ? definition.loopMode : LoopMode.LOOP;
        // Definitions compare by identity. Asking again for the playing animation with the same
        // mode keeps its time, unless restart was set.
        if (restart || definition != animation || newMode != loopMode) {
            // A PLAY_ONCE animation that ended already faded its bones, so they are not faded
            // twice.
            if (!finished) {
                fadeOut(now);
            }
            animation = definition;
            animationName = clipName;
            loopMode = newMode;
            finished = false;
            restart = false;
            clip.setClipName(clipName);
            clip.setLoopMode(newMode);
            clip.restart();
        }
        // An ended PLAY_ONCE animation asked for again with the same mode does not restart, so it
        // stays IDLE.
        context.setPlayState(name, finished ? AnimationPhase.IDLE : AnimationPhase.PLAYING);
    }

    private void stop(float now) {
        // Fades only when something is playing and has not already ended and faded.
        if (animation != null && !finished) {
            fadeOut(now);
        }
        animation = null;
        animationName = null;
        finished = false;
        context.setPlayState(name, AnimationPhase.IDLE);
    }

    /** The bones the current animation moves start to fade out from the pose they were last given. */
    private void fadeOut(float now) {
        // With a transition length of zero or less nothing fades; the bones take the lower tracks'
        // pose at once.
        if (animation != null && transitionLength > 0.0F) {
            for (AnimationLayerState layer : clip.getLayers()) {
                // Called before the clip switches, so the layers are still those of the animation
                // being left.
                fading.add(new FadeOut(layer.model, now));
            }
        }
    }

    /** Requests the named animation with its own loop mode. */
    public void apply(String clipName) {
        // Read only by the next active applyPose whose handler returns CONTINUE, and only if made
        // during that handler call.
        requestedName = clipName;
        requestedMode = null;
    }

    /** Requests the named animation with the given loop mode. */
    public void apply(String clipName, LoopMode mode) {
        requestedName = clipName;
        requestedMode = mode;
    }

    /** Sets the time of the current animation, in seconds. */
    public void seek(float seconds) {
        if (animation != null) {
            // The clip's start is moved against the context's clock so the animation reads the
            // given time now.
            clip.seek(context.getAnimTime(), seconds);
        }
    }

    /** Stops the current animation. */
    public void stop() {
        stop(context.getAnimTime());
    }

    /** Plays the current animation again from its start. */
    public void trigger() {
        // Set even when nothing plays, so the next requested animation starts over.
        restart = true;
        if (animationName != null) {
            play(animationName, loopMode, context.getAnimTime());
        }
    }

    /** Makes the next requested animation start over, even when it is the current one. */
    public void resetState() {
        restart = true;
    }

    @Nullable
    public FunctionDefinition getAnimation() {
        return animation;
    }

    /** True once a PLAY_ONCE animation has reached its end. */
    public boolean isFinished() {
        return finished;
    }

    @Override
    public String getAnimationName() {
        return animationName;
    }

    @Override
    public String getCurrentClipName() {
        // Display text; getAnimationName returns null in the same case.
        return animationName == null ? "(null)" : animationName;
    }

    @Override
    public void setBones(List<AnimatableModel> bones, Int2ReferenceMap<List<Condition>> scripts) {
        // Cleared first: the fades and the current animation belong to the old bones.
        reset();
        clip.setBones(bones);
        // With no bones forEachActive offers nothing, fades included.
        hasBones = !bones.isEmpty();
    }

    /**
     * Offers the fading bones, then the current animation's channel of each bone it moves; a
     * PLAY_ONCE animation that has ended offers nothing. Each value takes the bone's place in
     * the pose the tracks before gave it ({@link BoneAnimationManager}), a fading one by the part
     * still left of the fade.
     */
    @Override
    public void forEachActive(Consumer<ModelResolver> consumer) {
        if (!hasBones) {
            return;
        }
        fading.forEach(consumer);
        if (animation != null && !finished) {
            for (AnimationLayerState layer : clip.getLayers()) {
                consumer.accept(new Channel(layer));
            }
        }
    }

    /** The animation's value of one channel, taking the bone's place. */
    private static Optional<ScalableVector3f> take(@Nullable Vector3f value, float limit) {
        if (value == null) {
            return Optional.empty();
        }
        ScalableVector3f result = new ScalableVector3f(value);
        result.clampLimit(limit);
        return Optional.of(result);
    }

    /** One bone of the current animation: its effectors, blended in from the bone's last pose. */
    private record Channel(AnimationLayerState layer) implements ModelResolver {
        @Override
        public AnimatableModel getBone() {
            return layer.model;
        }

        @Override
        public Optional<ScalableVector3f> findRotation(BehaviourTarget<Bone<?>> target) {
            return take(layer.rotationEffector == null ? null : layer.rotationEffector.getValue(target), 0.0F);
        }

        @Override
        public Optional<ScalableVector3f> findPosition(BehaviourTarget<Bone<?>> target) {
            return take(layer.positionEffector == null ? null : layer.positionEffector.getValue(target), 0.0F);
        }

        @Override
        public Optional<ScalableVector3f> findScale(BehaviourTarget<Bone<?>> target) {
            return take(layer.scaleEffector == null ? null : layer.scaleEffector.getValue(target), 0.0F);
        }
    }

    /** A bone the track no longer moves: the pose it last had, whose weight fades out over the transition. */
    private final class FadeOut extends VectorKeyframe implements ModelResolver {
        private final AnimatableModel bone;
        private final ModelPartPose2 last;

        private FadeOut(AnimatableModel bone, float now) {
            // The clock is in ticks, 20 to the second. A fade made at tick 40 with a 0.1 s
            // transition runs from 2.0 s to 2.1 s.
            super(now / 20.0F, now / 20.0F + transitionLength, new Vector3f(), clip.getAnimationState());
            this.bone = bone;
            // The bone's pose at the moment the fade is made.
            this.last = new ModelPartPose2(bone.part);
        }

        /** Moves the fade to the clock time (ticks); true once it is over. */
        private boolean setNow(float now) {
            setTime(now / 20.0F);
            // At progress 1 or more the fade is over, and applyPose removes it.
            return getProgress() >= 1.0F;
        }

        @Override
        public AnimatableModel getBone() {
            return bone;
        }

        @Override
        public Optional<ScalableVector3f> findRotation(BehaviourTarget<Bone<?>> target) {
            return take(last.rotation, getProgress());
        }

        @Override
        public Optional<ScalableVector3f> findPosition(BehaviourTarget<Bone<?>> target) {
            return take(last.position, getProgress());
        }

        @Override
        public Optional<ScalableVector3f> findScale(BehaviourTarget<Bone<?>> target) {
            return take(last.scale, getProgress());
        }
    }

    @Override
    public void reset() {
        // Back to the constructed state, except that hasBones and requestedMode keep their values.
        requestedName = null;
        animation = null;
        animationName = null;
        loopMode = LoopMode.LOOP;
        restart = false;
        finished = false;
        fading.clear();
        clip.reset();
    }
}
