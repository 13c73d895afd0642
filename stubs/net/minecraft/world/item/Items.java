package net.minecraft.world.item;

public class Items {
    protected Items() {}
    public static net.minecraft.world.item.Item f_42717_;
    public static net.minecraft.world.item.Item f_42741_;
}
