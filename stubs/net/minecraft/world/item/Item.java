// Stand-in for Minecraft's net.minecraft.world.item.Item (host stub, see README).
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.ToolAction;

/** A kind of item; registered in BuiltInRegistries.ITEM (see Items). */
public class Item implements ItemLike {
    private final Holder.Reference<Item> builtInRegistryHolder = BuiltInRegistries.f_257033_.m_203693_(this);
    private final int maxDamage;

    /**
     * Of all the properties the game reads, only durability is kept.
     */
    public Item(Properties properties) { this.maxDamage = properties.maxDamage; }

    @Override
    public Item m_5456_() { return this; }
    public Holder.Reference<Item> m_204114_() { return builtInRegistryHolder; } // builtInRegistryHolder
    public int m_41462_() { return maxDamage; } // getMaxDamage
    public boolean m_41465_() { return maxDamage > 0; } // canBeDepleted: has durability
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; } // getUseAnimation
    public int m_8105_(ItemStack stack) { return 0; } // getUseDuration

    /** Forge IForgeItem.canPerformAction: none by default. */
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        return id == null ? super.toString() : id.m_135815_();
    }

    public static class Properties {
        int maxDamage;
        public Properties() { }

        /** durability */
        public Properties m_41503_(int damage) {
            // The game's durability() also sets the stack size to 1; here only the damage is kept.
            maxDamage = damage;
            return this;
        }
    }
}
