package com.obretra.yesstevemodel;

/**
 * Blend state of one animation controller, read by {@code query.any_animation_finished} and
 * {@code query.all_animations_finished}. The controller sets it every frame.
 */
public class AnimationController {
    private boolean anyAnimationFinished;
    private boolean allAnimationsFinished;
    private PlayingSoundManager sounds;

    /**
     * allAnimationsFinished starts false until the controller first sets it.
     */
    public AnimationController(boolean anyAnimationFinished) {
        this.anyAnimationFinished = anyAnimationFinished;
    }

    /** Set when any active state's animation is finished. */
    public void setAnyAnimationFinished(boolean anyAnimationFinished) {
        this.anyAnimationFinished = anyAnimationFinished;
    }

    /** Cleared when any active state's animation still runs. */
    public void setAllAnimationsFinished(boolean allAnimationsFinished) {
        this.allAnimationsFinished = allAnimationsFinished;
    }

    public boolean isAnyAnimationFinished() {
        return anyAnimationFinished;
    }

    public boolean isAllAnimationsFinished() {
        return allAnimationsFinished;
    }

    /** Created on first access, like {@link AnimationState#getSounds()}. */
    public PlayingSoundManager getSounds() {
        // Made lazily, so a controller that plays no sound never makes a manager.
        if (sounds == null) {
            sounds = new PlayingSoundManager();
        }
        return sounds;
    }
}
