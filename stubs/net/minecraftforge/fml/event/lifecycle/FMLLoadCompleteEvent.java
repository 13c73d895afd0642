// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent (host stub, see README).
package net.minecraftforge.fml.event.lifecycle;

/** MOD bus: Loading is done. */
public class FMLLoadCompleteEvent extends ParallelDispatchEvent {
}
