/*
 * Tracks sounds started for an actor so they can be stopped later. playSound resolves a sound,
 * reports it to an optional callback, records it, then queues playback on the Minecraft client's
 * executor. A nonzero id keys the sound in a map, where it can be replaced, refused or stopped
 * alone; id 0 puts it in a plain list that only stopAll clears. removeStopped prunes every entry
 * whose m_7801_() is true.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

import org.jetbrains.annotations.Nullable;

public class PlayingSoundManager {
    private final Int2ReferenceOpenHashMap<SoundControl> soundsById = new Int2ReferenceOpenHashMap<>(0);
    private final ReferenceArrayList<SoundControl> soundsWithoutId = new ReferenceArrayList<>(0);

    public boolean playSound(ActorContext<?> context, int id, String soundId, boolean replace, @Nullable Consumer<@Nullable EntitySoundInstance> onCreate) {
        EntitySoundInstance soundInstance;

        // A string containing ":" is parsed as a resource location; a null parse makes playSound
        // return false. Other strings are looked up among the context's own options.
        if (soundId.contains(":")) {
            ResourceLocation location = ResourceLocation.m_135820_(soundId);
            if (location != null) {
                SoundEvent event = SoundEvent.m_262824_(location);
                soundInstance = new EntitySoundInstance(event, context.getEntity());
            } else {
                soundInstance = null;
            }
        } else {
            soundInstance = context.findOption(soundId)
                .map(sound -> new ResourceSoundInstance(SoundSourceCategory.MODEL, sound, context.getEntity()))
                .orElse(null);
        }

        // The callback runs before any recording and also receives null when the sound could not
        // be resolved.
        if (onCreate != null) {
            onCreate.accept(soundInstance);
        }

        if (soundInstance == null) {
            return false;
        } else if (id != 0) {
            // With replace, the new sound always takes the id; the old one is stopped only if
            // m_7801_() is still false.
            if (replace) {
                SoundControl previous = soundsById.put(id, soundInstance);
                if (previous != null && !previous.m_7801_()) {
                    previous.stop();
                }
            } else {
                // Without replace, a live sound under the id is kept and the new one is neither
                // recorded nor played; e.g. a second call with id 5 while the first is live
                // returns false.
                SoundControl existing = soundsById.compute(id, (key, value) -> {
                    if (value != null && !value.m_7801_()) {
                        return value;
                    } else {
                        return soundInstance;
                    }
                });

                if (existing != soundInstance) {
                    return false;
                }
            }
        } else {
            soundsWithoutId.add(soundInstance);
        }

        Minecraft.m_91087_().execute(() -> {
            Minecraft.m_91087_().m_91106_().m_120367_(soundInstance);
        });
        return true;
    }

    public boolean stopSound(int id) {
        // Id 0 means no id, so such sounds can only be stopped through stopAll.
        if (id == 0) {
            return false;
        }

        SoundControl sound = soundsById.remove(id);
        if (sound != null) {
            sound.stop();
            return true;
        } else {
            return false;
        }
    }

    public void stopAll() {
        soundsById.values().forEach(SoundControl::stop);

        for (SoundControl sound : soundsWithoutId) {
            sound.stop();
        }

        // Both collections are emptied after stopping, so stopped sounds are not kept.
        soundsById.clear();
        soundsWithoutId.clear();
    }

    public void removeStopped() {
        ObjectIterator<Int2ReferenceMap.Entry<SoundControl>> iterator = soundsById.int2ReferenceEntrySet().fastIterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().m_7801_()) {
                iterator.remove();
            }
        }

        soundsWithoutId.removeIf(SoundControl::m_7801_);
    }
}
