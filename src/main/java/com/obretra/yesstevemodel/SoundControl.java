package com.obretra.yesstevemodel;

/**
 * A sound started for a model, as PlayingSoundManager keeps it: it can be stopped from any thread
 * and tells whether it has stopped.
 */
public interface SoundControl {
    void stop();

    /** isStopped, under the name TickableSoundInstance gives it. */
    boolean m_7801_();
}
