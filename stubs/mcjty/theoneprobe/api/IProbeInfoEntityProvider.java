// Stand-in for The One Probe's mcjty.theoneprobe.api.IProbeInfoEntityProvider (host stub, see README).
package mcjty.theoneprobe.api;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Adds lines to the probe's box for the entity looked at (server side). */
public interface IProbeInfoEntityProvider {
    String getID();

    void addProbeEntityInfo(ProbeMode mode, IProbeInfo probeInfo, Player player, Level level, Entity entity, IProbeHitEntityData data);
}
