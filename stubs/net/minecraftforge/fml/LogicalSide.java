// Stand-in for Forge's net.minecraftforge.fml.LogicalSide (host stub, see README).
package net.minecraftforge.fml;

/** The logical side: the client thread or the (integrated) server thread. */
public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }

    public boolean isServer() {
        return this == SERVER;
    }
}
