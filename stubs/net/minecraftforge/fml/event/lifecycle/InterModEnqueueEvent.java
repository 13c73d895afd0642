// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent (host stub, see README).
package net.minecraftforge.fml.event.lifecycle;

/** MOD bus: Mods send their inter-mod messages. */
public class InterModEnqueueEvent extends ParallelDispatchEvent {
}
