// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.InterModProcessEvent (host stub, see README).
package net.minecraftforge.fml.event.lifecycle;

/** MOD bus: Mods read the inter-mod messages sent to them. */
public class InterModProcessEvent extends ParallelDispatchEvent {
}
