// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent (host stub, see README).
package net.minecraftforge.fml.event.lifecycle;

/** MOD bus: posted right after the mod's constructor. */
public class FMLConstructModEvent extends ParallelDispatchEvent {
}
