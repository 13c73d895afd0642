// Stand-in for Carry On's tschipp.carryon.common.carry.CarryOnData (host stub, see README).
package tschipp.carryon.common.carry;

/** What a player is carrying: a block, an entity, a player, or nothing (null type). */
public class CarryOnData {
    private CarryType type;

    public CarryOnData() {}

    public CarryOnData(CarryType type) {
        this.type = type;
    }

    public boolean isCarrying() { return type != null; }
    public boolean isCarrying(CarryType type) { return this.type == type; }
    public CarryType getType() { return type; }

    public enum CarryType {
        BLOCK, ENTITY, PLAYER
    }
}
