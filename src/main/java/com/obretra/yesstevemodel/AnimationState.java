package com.obretra.yesstevemodel;

public class AnimationState {
    private ChatDisplay easing;
    /**
     * Stays 0 until setScale is called.
     */
    private float scale;

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return this.scale;
    }

    // Created on first access.
    public ChatDisplay getEasing() {
        if (this.easing == null) {
            this.easing = new ChatDisplay();
        }
        return this.easing;
    }
}
