package net.minecraftforge.network;

public class NetworkRegistry {
    protected NetworkRegistry() {}
    public static net.minecraftforge.network.simple.SimpleChannel newSimpleChannel(net.minecraft.resources.ResourceLocation a0, java.util.function.Supplier<String> a1, java.util.function.Predicate<String> a2, java.util.function.Predicate<String> a3) { return null; }
}
