package net.minecraftforge.fml.loading;

public class FMLEnvironment {
    protected FMLEnvironment() {}
    public static net.minecraftforge.api.distmarker.Dist dist;
}
