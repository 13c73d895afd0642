// Stand-in for Curios' top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler (host stub, see README).
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

/** The item stacks of one curio slot type, by slot index. */
public interface IDynamicStackHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    void setStackInSlot(int slot, ItemStack stack);
}
