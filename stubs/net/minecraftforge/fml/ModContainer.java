package net.minecraftforge.fml;

public class ModContainer {
    protected ModContainer() {}
    public net.minecraftforge.forgespi.language.IModInfo getModInfo() { return null; }
}
