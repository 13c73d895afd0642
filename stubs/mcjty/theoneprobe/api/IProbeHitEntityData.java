// Stand-in for The One Probe's mcjty.theoneprobe.api.IProbeHitEntityData (host stub, see README).
package mcjty.theoneprobe.api;

import net.minecraft.world.phys.Vec3;

/** Where the probe hit the entity. */
public interface IProbeHitEntityData {
    Vec3 getHitVec();
}
