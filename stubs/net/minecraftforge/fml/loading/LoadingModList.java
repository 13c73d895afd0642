package net.minecraftforge.fml.loading;

public class LoadingModList {
    protected LoadingModList() {}
    public static net.minecraftforge.fml.loading.LoadingModList get() { return null; }
    public net.minecraftforge.fml.loading.moddiscovery.ModFileInfo getModFileById(String a0) { return null; }
}
