/*
 * Tickable sound tied to an entity. It starts at the entity's coordinates, and each m_7788_ call
 * recomputes f_119573_ from the volume scale and the configured volume percent, then copies the
 * entity's coordinates again. Once the entity's m_213877_ reports true, the sound calls m_119609_
 * on itself and stops updating its position. The SoundControl setters change the scale, pitch,
 * looping and attenuation.
 */
package com.obretra.yesstevemodel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class EntitySoundInstance extends AbstractTickableSoundInstance implements SoundControl {
    protected final Entity entity;
    /**
     * Multiplier applied on top of the configured volume percent; 1 leaves the configured volume
     * unchanged.
     */
    protected float volumeScale = 1.0f;

    public EntitySoundInstance(SoundEvent soundEvent, Entity entity) {
        super(soundEvent, SoundSource.PLAYERS, SoundInstance.m_235150_());
        this.entity = entity;
        this.f_119575_ = this.entity.m_20185_();
        this.f_119576_ = this.entity.m_20186_();
        this.f_119577_ = this.entity.m_20189_();
    }

    public void m_7788_() {
        // Volume is scale times percent over 100, so scale 0.5 at 80 percent gives 0.4. It is set
        // before the removal check, so the last call still applies the current settings.
        this.f_119573_ = (this.volumeScale * ConfigValues.volumePercent.get().floatValue()) / 100.0f;
        if (this.entity.m_213877_()) {
            this.m_119609_();
            return;
        }
        this.f_119575_ = this.entity.m_20185_();
        this.f_119576_ = this.entity.m_20186_();
        this.f_119577_ = this.entity.m_20189_();
    }

    public void setVolumeScale(float volumeScale) {
        this.volumeScale = volumeScale;
    }

    public void setPitchScale(float pitch) {
        this.f_119574_ = pitch;
    }

    public void setAmbient() {
        // No attenuation, so distance does not lower the volume; f_119582_ is set together with
        // it.
        this.f_119580_ = SoundInstance.Attenuation.NONE;
        this.f_119582_ = true;
    }

    @Override
    public void stop() {
        m_119609_();
        // Removal from m_91106_ is queued through execute rather than done inline, after m_119609_
        // has already marked this instance.
        Minecraft.m_91087_().execute(() -> {
            Minecraft.m_91087_().m_91106_().m_120399_(this);
        });
    }

    public void setLooping(boolean looping) {
        this.f_119578_ = looping;
    }
}
