// Stand-in for Carry On's tschipp.carryon.common.carry.CarryOnDataManager (host stub, see README).
package tschipp.carryon.common.carry;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.entity.player.Player;

/** Each player's carry data (nothing carried until set). */
public class CarryOnDataManager {
    private static final Map<Player, CarryOnData> DATA = new WeakHashMap<>();

    private CarryOnDataManager() {}

    public static CarryOnData getCarryData(Player player) {
        return DATA.getOrDefault(player, new CarryOnData());
    }

    public static void setCarryData(Player player, CarryOnData data) {
        DATA.put(player, data);
    }
}
