package net.minecraft.world.food;

public class FoodData {
    protected FoodData() {}
    public int m_38702_() { return 0; }
}
