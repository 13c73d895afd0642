package com.obretra.yesstevemodel;

/**
 * Blend state of one animation controller, read by {@code query.any_animation_finished} and
 * {@code query.all_animations_finished}. The controller sets it every frame.
 */
public class AnimationController {
    private boolean enabled;
    private boolean blending;
    private PlayingSoundManager chatDisplay;

    public AnimationController(boolean enabled) {
        this.enabled = enabled;
    }

    /** Set when any active state's animation is finished. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Cleared when any active state's animation still runs. */
    public void setBlending(boolean blending) {
        this.blending = blending;
    }

    public boolean isAnyAnimationFinished() {
        return enabled;
    }

    public boolean isAllAnimationsFinished() {
        return blending;
    }

    /** Created on first access, like {@link AnimationState#getEasing()}. */
    public PlayingSoundManager getChatDisplay() {
        if (chatDisplay == null) {
            chatDisplay = new PlayingSoundManager();
        }
        return chatDisplay;
    }
}
