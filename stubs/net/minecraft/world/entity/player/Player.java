package net.minecraft.world.entity.player;

public class Player extends net.minecraft.world.entity.LivingEntity {
    protected Player() {}
    public double f_36075_;
    public int f_36078_;
    public net.minecraft.world.entity.projectile.FishingHook f_36083_;
    public float f_36099_;
    public float f_36100_;
    public double f_36102_;
    public double f_36103_;
    public double f_36104_;
    public double f_36105_;
    public double f_36106_;
    public net.minecraft.world.entity.player.Abilities m_150110_() { return null; }
    public boolean m_36170_(net.minecraft.world.entity.player.PlayerModelPart a0) { return false; }
    public com.mojang.authlib.GameProfile m_36316_() { return null; }
    public net.minecraft.world.food.FoodData m_36324_() { return null; }
    public net.minecraft.world.scores.Scoreboard m_36329_() { return null; }
    public boolean m_7500_() { return false; }
}
