package top.theillusivec4.curios.api;

public class CuriosApi {
    protected CuriosApi() {}
    public static java.util.Optional<top.theillusivec4.curios.api.type.capability.ICuriosItemHandler> getCuriosInventory(net.minecraft.world.entity.LivingEntity a0) { return null; }
}
