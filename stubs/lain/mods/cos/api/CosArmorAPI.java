package lain.mods.cos.api;

public class CosArmorAPI {
    protected CosArmorAPI() {}
    public static lain.mods.cos.api.inventory.CAStacksBase getCAStacksClient(java.util.UUID a0) { return null; }
}
