package lain.mods.cos.api.inventory;

public class CAStacksBase {
    protected CAStacksBase() {}
    public net.minecraft.world.item.ItemStack getStackInSlot(int a0) { return null; }
    public boolean isSkinArmor(int a0) { return false; }
}
