// Stand-in for Minecraft's net.minecraft.client.resources.sounds.AbstractSoundInstance (host stub, see README).
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound instance with plain fields: what, where, how loud, how high, looping or not. */
public abstract class AbstractSoundInstance implements SoundInstance {
    protected final SoundEvent event;
    protected final SoundSource source;
    protected final RandomSource random;
    /** sound: what resolve picked */
    protected Sound f_119570_;
    /** volume */
    protected float f_119573_ = 1.0f;
    /** pitch */
    protected float f_119574_ = 1.0f;
    /** x */
    protected double f_119575_;
    /** y */
    protected double f_119576_;
    /** z */
    protected double f_119577_;
    /** looping */
    protected boolean f_119578_;
    /** attenuation */
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
    /** relative: positioned relative to the listener */
    protected boolean f_119582_;

    protected AbstractSoundInstance(SoundEvent event, SoundSource source, RandomSource random) {
        this.event = event;
        this.source = source;
        this.random = random;
    }

    /** resolve: the stand-in has no sounds.json, so every event is known and has no sound of its own. */
    @Override
    public WeighedSoundEvents m_6775_(SoundManager manager) {
        // The sound field stays null here; Minecraft sets it to the picked sound, or an empty one
        // for unknown events.
        return new WeighedSoundEvents(event.m_11660_(), null);
    }

    @Override
    public Sound sound() {
        return f_119570_;
    }

    @Override
    public boolean looping() {
        return f_119578_;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + event + " " + source + " at " + f_119575_ + "," + f_119576_ + ","
                + f_119577_ + " volume " + f_119573_ + " pitch " + f_119574_ + (f_119578_ ? " looping" : "") + "]";
    }
}
