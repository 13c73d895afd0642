// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent (host stub, see README).
package net.minecraftforge.fml.event.lifecycle;

/** MOD bus: The client side's setup, after common setup. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
