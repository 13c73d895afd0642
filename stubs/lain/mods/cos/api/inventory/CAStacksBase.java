// Stand-in for Cosmetic Armor Reworked's lain.mods.cos.api.inventory.CAStacksBase (host stub, see README).
package lain.mods.cos.api.inventory;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

/** Four cosmetic armor slots (index = EquipmentSlot armor index, 0 feet .. 3 head), each may be set to show the skin. */
public class CAStacksBase {
    private final ItemStack[] stacks = new ItemStack[4];
    private final boolean[] skinArmor = new boolean[4];

    public CAStacksBase() {
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
    public boolean isSkinArmor(int slot) { return skinArmor[slot]; }
    public void setSkinArmor(int slot, boolean skin) { skinArmor[slot] = skin; }
}
