package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/**
 * One named animation track of an {@link ActorContext}. Each frame its {@link StepHandler} picks
 * what the track plays: an animation requested through {@link #apply(String)} while the handler
 * returns CONTINUE, the current one held on PAUSE, nothing on STOP. The track keeps the
 * animation's start time and loop mode, fades a newly switched animation in over the transition
 * length, and reports its phase to the context under its name.
 */
public class ConditionalAnimationTrack<T extends ActorContext<?>> implements PoseSource<T> {
    protected final T context;
    protected final String name;
    /** Fade-in time of a switched animation, in seconds. */
    protected final float transitionLength;
    protected final StepHandler<T> handler;

    @Nullable
    private String requestedName;
    private LoopMode requestedMode;
    @Nullable
    private String animationName;
    @Nullable
    private FunctionDefinition animation;
    private LoopMode loopMode = LoopMode.LOOP;
    private float startTime;
    private float time;
    private float fadeStart = -1.0F;
    private boolean restart;
    private boolean finished;
    /** Holds the animation time for {@code query.anim_time}. */
    private final AnimationState animState = new AnimationState();
    private final Int2ReferenceOpenHashMap<AnimatableModel> bonesById = new Int2ReferenceOpenHashMap<>();

    public ConditionalAnimationTrack(T context, String name, float transitionLength, StepHandler<T> handler) {
        this.context = context;
        this.name = name;
        this.transitionLength = transitionLength;
        this.handler = handler;
    }

    @Override
    public void applyPose(AnimationParams<T> params, BehaviourTarget<Bone<?>> target, boolean active) {
        params.setController(this);
        float now = params.endTime;
        if (active) {
            requestedName = null;
            BehaviourResult result = handler.handle(params, target);
            if (result == BehaviourResult.STOP) {
                stop(now);
            } else if (result == BehaviourResult.CONTINUE && requestedName != null) {
                play(requestedName, requestedMode, now);
            }
            if (result == BehaviourResult.PAUSE && animation != null) {
                // A held animation keeps its time: move the start along with the clock.
                startTime = now - time * 20.0F;
                context.setPlayState(name, AnimationPhase.PAUSED);
            }
        }
        if (animation != null) {
            update(now);
        }
    }

    private void play(String clip, @Nullable LoopMode mode, float now) {
        FunctionDefinition definition = context.getAnimationLayer(clip);
        if (definition == null) {
            stop(now);
            return;
        }
        LoopMode newMode = mode != null ? mode : definition.source != null ? definition.source : LoopMode.LOOP;
        if (restart || definition != animation || newMode != loopMode) {
            fadeStart = animation == null ? -1.0F : now;
            animation = definition;
            animationName = clip;
            loopMode = newMode;
            startTime = now;
            time = 0.0F;
            finished = false;
            restart = false;
        }
        context.setPlayState(name, finished ? AnimationPhase.IDLE : AnimationPhase.PLAYING);
    }

    private void stop(float now) {
        if (animation != null) {
            fadeStart = now;
        }
        animation = null;
        animationName = null;
        finished = false;
        context.setPlayState(name, AnimationPhase.IDLE);
    }

    /**
     * Advances the animation time (seconds since start, ticks are 1/20 s) and applies the loop
     * mode: a looping animation wraps, PLAY_ONCE ends the track, HOLD_ON_LAST_FRAME stays on the
     * last frame.
     */
    private void update(float now) {
        float length = animation.scale;
        time = Math.max(0.0F, now - startTime) / 20.0F;
        if (length > 0.0F && time >= length) {
            switch (loopMode) {
                case LOOP -> time = time % length;
                case HOLD_ON_LAST_FRAME -> time = length;
                case PLAY_ONCE -> {
                    time = length;
                    finished = true;
                    context.setPlayState(name, AnimationPhase.IDLE);
                }
            }
        }
        animState.setScale(time);
    }

    /** Requests the named animation with its own loop mode. */
    public void apply(String clip) {
        requestedName = clip;
        requestedMode = null;
    }

    /** Requests the named animation with the given loop mode. */
    public void apply(String clip, LoopMode mode) {
        requestedName = clip;
        requestedMode = mode;
    }

    public void setAnimation(String clip, LoopMode mode) {
        apply(clip, mode);
    }

    /** Sets the time of the current animation, in seconds. */
    public void apply(float seconds) {
        if (animation != null) {
            time = seconds;
            startTime = context.getAnimTime() - seconds * 20.0F;
        }
    }

    /** Stops the current animation. */
    public void apply() {
        stop(context.getAnimTime());
    }

    /** Plays the current animation again from its start. */
    public void trigger() {
        restart = true;
        if (animationName != null) {
            play(animationName, loopMode, context.getAnimTime());
        }
    }

    /** Makes the next requested animation start over, even when it is the current one. */
    public void resetState() {
        restart = true;
    }

    /**
     * Weight of the current animation while it fades in after a switch: from 0 at the switch to 1
     * after the transition length.
     */
    public float getBlendWeight(float now) {
        if (fadeStart < 0.0F || transitionLength <= 0.0F) {
            return 1.0F;
        }
        return Math.min(1.0F, (now - fadeStart) / 20.0F / transitionLength);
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
        return animationName == null ? "(null)" : animationName;
    }

    @Override
    public void setAnimation(List<AnimatableModel> bones, Int2ReferenceMap<List<Condition>> scripts) {
        reset();
        bonesById.clear();
        for (AnimatableModel bone : bones) {
            bonesById.put(bone.hashValue, bone);
        }
    }

    /**
     * Offers the current animation's channel of each bone of the model, sampled at the track's
     * time and weighted by the fade-in. A PLAY_ONCE animation that has ended offers nothing.
     */
    @Override
    public void forEachActive(Consumer<ModelResolver> consumer) {
        if (animation == null || finished || bonesById.isEmpty()) {
            return;
        }
        float weight = getBlendWeight(context.getAnimTime());
        for (ModelAnimation channel : animation.animations) {
            AnimatableModel bone = bonesById.get(NameIdRegistry.intern(channel.boneName));
            if (bone != null) {
                consumer.accept(new BoneChannel(bone, channel, time, weight, animState));
            }
        }
    }

    /**
     * One bone's keyframe segments at one time, their scripts seeing the animation's state.
     * Rotations are radians of model space; positions are pixels; scales are factors.
     */
    private record BoneChannel(AnimatableModel bone, ModelAnimation channel, float time, float weight, AnimationState state) implements ModelResolver {
        @Override
        public AnimatableModel getModelProfile() {
            return bone;
        }

        @Override
        public Optional<ScalableVector3f> findModelPrimary(BehaviourTarget<Bone<?>> target) {
            return sample(channel.trackOne, target).map(v -> {
                v.mul(weight);
                return v;
            });
        }

        @Override
        public Optional<ScalableVector3f> findModelFallback(BehaviourTarget<Bone<?>> target) {
            return sample(channel.trackTwo, target).map(v -> {
                v.mul(weight);
                return v;
            });
        }

        @Override
        public Optional<ScalableVector3f> findModelSecondary(BehaviourTarget<Bone<?>> target) {
            return sample(channel.trackThree, target).map(v -> {
                v.set(1.0F + (v.x - 1.0F) * weight, 1.0F + (v.y - 1.0F) * weight, 1.0F + (v.z - 1.0F) * weight);
                return v;
            });
        }

        private Optional<ScalableVector3f> sample(List<AbstractOffsetCalculator> segments, BehaviourTarget<Bone<?>> target) {
            if (segments.isEmpty()) {
                return Optional.empty();
            }
            int index = 0;
            while (index < segments.size() - 1 && segments.get(index).getKeyTime() <= time) {
                index++;
            }
            target.getEntity().setParentLayer(state);
            return Optional.of(new ScalableVector3f(segments.get(index).sample(target, time)));
        }
    }

    @Override
    public void reset() {
        requestedName = null;
        animation = null;
        animationName = null;
        loopMode = LoopMode.LOOP;
        startTime = 0.0F;
        time = 0.0F;
        fadeStart = -1.0F;
        restart = false;
        finished = false;
    }
}
