package com.obretra.yesstevemodel;

public class AnimationState {
    private PlayingSoundManager easing;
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
    public PlayingSoundManager getEasing() {
        if (this.easing == null) {
            this.easing = new PlayingSoundManager();
        }
        return this.easing;
    }
}
