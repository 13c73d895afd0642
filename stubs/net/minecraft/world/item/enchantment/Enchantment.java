// Stand-in for Minecraft's net.minecraft.world.item.enchantment.Enchantment (host stub, see README).
package net.minecraft.world.item.enchantment;

/** A kind of enchantment; registered in BuiltInRegistries.ENCHANTMENT. Stacks store it as {id, lvl}. */
public abstract class Enchantment {
    protected Enchantment() { }
}
