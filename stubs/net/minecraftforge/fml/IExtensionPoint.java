// Stand-in for Forge's net.minecraftforge.fml.IExtensionPoint (host stub, see README).
package net.minecraftforge.fml;

/** A kind of extension a mod hands the loader (ModLoadingContext.registerExtensionPoint). */
public interface IExtensionPoint<T extends Record> {
}
