// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent (host stub, see README).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) { this.location = location; }

    /** createVariableRangeEvent: audible range grows with volume (16 blocks per unit) */
    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location); }
    public ResourceLocation m_11660_() { return location; } // getLocation

    @Override
    public String toString() { return "SoundEvent[" + location + "]"; }
}
