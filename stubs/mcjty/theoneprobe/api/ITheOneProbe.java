// Stand-in for The One Probe's mcjty.theoneprobe.api.ITheOneProbe (host stub, see README).
package mcjty.theoneprobe.api;

/** The probe's API object, handed to the function sent by IMC "getTheOneProbe". */
public interface ITheOneProbe {
    void registerEntityProvider(IProbeInfoEntityProvider provider);
}
