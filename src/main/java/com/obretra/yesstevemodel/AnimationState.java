/*
 * Holds an animation time as a plain float and a PlayingSoundManager built lazily, so the first
 * getSounds call creates it and every later call returns that same instance.
 */
package com.obretra.yesstevemodel;

public class AnimationState {
    private PlayingSoundManager sounds;
    /**
     * Stays 0 until setAnimTime is called.
     */
    private float animTime;

    public void setAnimTime(float animTime) {
        this.animTime = animTime;
    }

    public float getAnimTime() {
        return this.animTime;
    }

    // Created on first access.
    public PlayingSoundManager getSounds() {
        if (this.sounds == null) {
            this.sounds = new PlayingSoundManager();
        }
        return this.sounds;
    }
}
