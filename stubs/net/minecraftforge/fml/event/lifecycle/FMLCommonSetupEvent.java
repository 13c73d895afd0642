// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (host stub, see README).
package net.minecraftforge.fml.event.lifecycle;

/** MOD bus: common setup; work queued with enqueueWork runs right after the event. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
