package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/**
 * One named animation track of an {@link ActorContext}. Each frame its {@link StepHandler} picks
 * what the track plays: an animation requested through {@link #apply(String)} while the handler
 * returns CONTINUE, the current one held on PAUSE, nothing on STOP. The track keeps the
 * animation's start time and loop mode and reports its phase to the context under its name.
 */
public class ConditionalAnimationTrack<T extends ActorContext<?>> implements PoseSource<T> {
    protected final T context;
    protected final String name;
    /** Cross-fade time in seconds. */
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
        LoopMode newMode = mode == null ? definition.source : mode;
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

    /** Time of the current animation in seconds. */
    public float getTime() {
        return time;
    }

    /**
     * Weight of the current animation in its cross-fade, from 0 at the switch to 1 after the
     * transition length.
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

    public LoopMode getLoopMode() {
        return loopMode;
    }

    public String getName() {
        return name;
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
    }

    /**
     * Offers the per-bone results of the current animation. The keyframe sampling of the bone
     * channels (Animation2 and its segment classes) is not part of the build yet, so no bone is
     * offered.
     */
    @Override
    public void forEachActive(Consumer<ModelResolver> consumer) {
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
