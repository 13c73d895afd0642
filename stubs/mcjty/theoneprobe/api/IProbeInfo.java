// Stand-in for The One Probe's mcjty.theoneprobe.api.IProbeInfo (host stub, see README).
package mcjty.theoneprobe.api;

import net.minecraft.network.chat.Component;

/** The probe's box being filled. */
public interface IProbeInfo {
    IProbeInfo text(Component text);
}
