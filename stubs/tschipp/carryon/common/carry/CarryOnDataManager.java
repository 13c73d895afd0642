package tschipp.carryon.common.carry;

public class CarryOnDataManager {
    protected CarryOnDataManager() {}
    public static tschipp.carryon.common.carry.CarryOnData getCarryData(net.minecraft.world.entity.player.Player a0) { return null; }
}
