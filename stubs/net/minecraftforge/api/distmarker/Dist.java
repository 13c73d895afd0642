// Stand-in for Forge's net.minecraftforge.api.distmarker.Dist (host stub, see README).
package net.minecraftforge.api.distmarker;

/** The physical side: the stand-in start is always a physical client. */
public enum Dist {
    CLIENT, DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
