package net.minecraftforge.fml;

public class LogicalSide {
    protected LogicalSide() {}
    public boolean isClient() { return false; }
    public boolean isServer() { return false; }
}
