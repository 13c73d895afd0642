// Stand-in for The One Probe's mcjty.theoneprobe.api.ProbeMode (host stub, see README).
package mcjty.theoneprobe.api;

public enum ProbeMode {
    NORMAL, EXTENDED, DEBUG
}
