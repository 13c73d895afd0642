package net.minecraftforge.registries;

public class ForgeRegistries {
    protected ForgeRegistries() {}
    public static net.minecraftforge.registries.IForgeRegistry<net.minecraft.world.level.block.Block> BLOCKS;
    public static net.minecraftforge.registries.IForgeRegistry<net.minecraft.world.item.enchantment.Enchantment> ENCHANTMENTS;
    public static net.minecraftforge.registries.IForgeRegistry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPES;
    public static net.minecraftforge.registries.IForgeRegistry<net.minecraft.world.item.Item> ITEMS;
    public static net.minecraftforge.registries.IForgeRegistry<net.minecraft.world.effect.MobEffect> MOB_EFFECTS;
}
