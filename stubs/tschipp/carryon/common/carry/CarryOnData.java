package tschipp.carryon.common.carry;

public class CarryOnData {
    protected CarryOnData() {}
    public boolean isCarrying(tschipp.carryon.common.carry.CarryOnData.CarryType a0) { return false; }
    public enum CarryType {
        BLOCK, ENTITY, PLAYER;
    }
}
