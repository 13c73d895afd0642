package net.minecraft.world.entity;

public class Entity implements net.minecraftforge.common.capabilities.ICapabilityProvider {
    protected Entity() {}
    public float f_19787_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public int f_19797_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19859_;
    public float f_19860_;
    public float f_19867_;
    public void invalidateCaps() {}
    public net.minecraft.world.entity.Entity m_146895_() { return null; }
    public float m_146908_() { return 0f; }
    public float m_146909_() { return 0f; }
    public void m_146926_(float a0) {}
    public int m_19879_() { return 0; }
    public net.minecraft.world.entity.Pose m_20089_() { return null; }
    public boolean m_20145_() { return false; }
    public java.util.UUID m_20148_() { return null; }
    public boolean m_20159_() { return false; }
    public boolean m_20160_() { return false; }
    public boolean m_20163_() { return false; }
    public boolean m_20177_(net.minecraft.world.entity.player.Player a0) { return false; }
    public net.minecraft.world.phys.Vec3 m_20182_() { return null; }
    public net.minecraft.world.phys.Vec3 m_20184_() { return null; }
    public double m_20185_() { return 0d; }
    public double m_20186_() { return 0d; }
    public double m_20189_() { return 0d; }
    public float m_20192_() { return 0f; }
    public net.minecraft.world.entity.Entity m_20202_() { return null; }
    public net.minecraft.commands.CommandSourceStack m_20203_() { return null; }
    public float m_20236_(net.minecraft.world.entity.Pose a0) { return 0f; }
    public float m_20270_(net.minecraft.world.entity.Entity a0) { return 0f; }
    public boolean m_20310_(int a0) { return false; }
    public void m_213846_(net.minecraft.network.chat.Component a0) {}
    public boolean m_213877_() { return false; }
    public void m_284535_(net.minecraft.world.level.Level a0) {}
    public net.minecraft.world.scores.Team m_5647_() { return null; }
    public float m_5675_(float a0) { return 0f; }
    public boolean m_5833_() { return false; }
    public boolean m_6047_() { return false; }
    public boolean m_6084_() { return false; }
    public net.minecraft.world.entity.EntityType<?> m_6095_() { return null; }
    public String m_6302_() { return null; }
    public void m_6853_(boolean a0) {}
    public boolean m_8077_() { return false; }
    public net.minecraft.world.level.Level m_9236_() { return null; }
    public void reviveCaps() {}
    public boolean shouldRiderSit() { return false; }
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> a0, net.minecraft.core.Direction a1) { return null; }
}
