package com.obretra.yesstevemodel;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import javax.sound.sampled.UnsupportedAudioFileException;

import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.ConstantFloat;
import net.minecraft.world.entity.Entity;

/**
 * Plays one of the model's own sound clips at the entity. The clip is not in any sounds.json: the
 * instance resolves to a streamed sound of its own and opens the clip's stream itself.
 */
public class ResourceSoundInstance extends EntitySoundInstance {
    private final SoundSourceCategory category;
    private final AnimationOption clip;

    public ResourceSoundInstance(SoundSourceCategory category, AnimationOption clip, Entity entity) {
        super(category.getEvent(), entity);
        this.category = category;
        this.clip = clip;
    }

    @Override
    public WeighedSoundEvents m_6775_(SoundManager soundManager) {
        // The category's event location names the sound, since the clip has no sounds.json entry.
        ResourceLocation location = this.category.getEvent().m_11660_();
        // Volume and pitch are fixed at 1. The true flag marks the sound as streamed, which routes
        // loading through getStream below.
        this.f_119570_ = new Sound(location.toString(), ConstantFloat.m_146458_(1.0f), ConstantFloat.m_146458_(1.0f), 1, Sound.Type.FILE, true, false, 16);
        // The sound is already set just above, so the returned events hold no entries.
        return new WeighedSoundEvents(location, null);
    }

    /**
     * Forge's hook for a streamed sound: a looping sound reopens the clip at each end.
     */
    @Override
    public CompletableFuture<AudioStream> getStream(SoundBufferLibrary soundBuffers, Sound sound, boolean looping) {
        // Opened asynchronously. An IOException or unsupported format completes the future
        // exceptionally, with the cause wrapped.
        return CompletableFuture.supplyAsync(() -> {
            try {
                // A looping sound gets a stream that reopens the clip at each end; otherwise the
                // clip plays once.
                return looping ? new LoopingAudioStream2(this.clip) : this.clip.openStream();
            } catch (IOException | UnsupportedAudioFileException e) {
                throw new CompletionException(e);
            }
        });
    }
}
