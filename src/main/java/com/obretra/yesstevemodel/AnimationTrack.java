package com.obretra.yesstevemodel;

/**
 * Plain animation track. A parallel track (the parallelN tracks) plays on top of the others.
 */
public class AnimationTrack<T extends ActorContext<?>> extends ConditionalAnimationTrack<T> {
    protected final boolean parallel;

    public AnimationTrack(T context, String name, float transitionLength, StepHandler<T> handler) {
        this(context, name, transitionLength, handler, false);
    }

    /**
     * Whether the track is parallel is fixed for its life; the shorter constructor passes false.
     */
    public AnimationTrack(T context, String name, float transitionLength, StepHandler<T> handler, boolean parallel) {
        super(context, name, transitionLength, handler);
        this.parallel = parallel;
    }

    public boolean isParallel() {
        return parallel;
    }
}
