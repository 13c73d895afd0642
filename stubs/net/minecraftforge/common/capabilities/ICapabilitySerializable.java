// Stand-in for Forge's net.minecraftforge.common.capabilities.ICapabilitySerializable (host stub, see README).
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.Tag;
import net.minecraftforge.common.util.INBTSerializable;

/** A provider whose data is saved with its owner (under ForgeCaps). */
public interface ICapabilitySerializable<T extends Tag> extends ICapabilityProvider, INBTSerializable<T> {
}
