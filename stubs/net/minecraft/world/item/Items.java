// Stand-in for Minecraft's net.minecraft.world.item.Items (host stub, see README).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;

/** The vanilla items the mod names, registered under their vanilla ids. */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties())); // AIR
    public static final Item f_42717_ = register("crossbow", new CrossbowItem(new Item.Properties().m_41503_(465))); // CROSSBOW
    /**
     * A plain Item here, unlike Minecraft, where elytra is an ElytraItem.
     */
    public static final Item f_42741_ = register("elytra", new Item(new Item.Properties().m_41503_(432))); // ELYTRA
    public static final Item f_42523_ = register("fishing_rod", new FishingRodItem(new Item.Properties().m_41503_(64))); // FISHING_ROD

    static {
        // Further items the start lines hold and wear (the mod names none of them).
        register("bow", new BowItem(new Item.Properties().m_41503_(384)));
        register("shield", new ShieldItem(new Item.Properties().m_41503_(336)));
        register("diamond_helmet", new ArmorItem(EquipmentSlot.HEAD, new Item.Properties().m_41503_(363)));
        register("diamond_chestplate", new ArmorItem(EquipmentSlot.CHEST, new Item.Properties().m_41503_(528)));
        register("diamond_leggings", new ArmorItem(EquipmentSlot.LEGS, new Item.Properties().m_41503_(495)));
        register("diamond_boots", new ArmorItem(EquipmentSlot.FEET, new Item.Properties().m_41503_(429)));
    }

    private Items() { }
    private static Item register(String id, Item item) { return Registry.m_122961_(BuiltInRegistries.f_257033_, id, item); }
}
