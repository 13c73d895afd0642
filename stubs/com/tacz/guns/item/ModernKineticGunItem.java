// Stand-in for TACZ's com.tacz.guns.item.ModernKineticGunItem (host stub, see README).
package com.tacz.guns.item;

import com.tacz.guns.api.item.IGun;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A TACZ gun. Here each gun is its own item (tacz:ak47, ...), and its item id is its gun id. */
public class ModernKineticGunItem extends Item implements IGun {
    public ModernKineticGunItem() {
        super(new Item.Properties());
    }

    @Override
    public ResourceLocation getGunId(ItemStack stack) {
        // Ignores the stack; TACZ reads the gun id from the stack's tag.
        return BuiltInRegistries.f_257033_.m_7981_(this);
    }
}
