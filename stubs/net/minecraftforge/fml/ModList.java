package net.minecraftforge.fml;

public class ModList {
    protected ModList() {}
    public static net.minecraftforge.fml.ModList get() { return null; }
    public java.util.Optional<? extends net.minecraftforge.fml.ModContainer> getModContainerById(String a0) { return null; }
    public boolean isLoaded(String a0) { return false; }
}
