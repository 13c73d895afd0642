// Stand-in for Minecraft's net.minecraft.client.sounds.WeighedSoundEvents (host stub, see README).
package net.minecraft.client.sounds;

import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

/** The sounds.json entry of one sound event. */
public class WeighedSoundEvents {
    private final ResourceLocation location;

    /**
     * Drops the subtitle, which Minecraft keeps.
     */
    public WeighedSoundEvents(ResourceLocation location, @Nullable String subtitle) {
        this.location = location;
    }
}
