package net.minecraft.world.entity;

public class LivingEntity extends net.minecraft.world.entity.Entity {
    protected LivingEntity() {}
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public boolean f_20911_;
    public net.minecraft.world.InteractionHand f_20912_;
    public int f_20916_;
    public int f_20919_;
    public net.minecraft.world.entity.WalkAnimationState f_267362_;
    public net.minecraft.world.item.ItemStack m_21120_(net.minecraft.world.InteractionHand a0) { return null; }
    public net.minecraft.world.effect.MobEffectInstance m_21124_(net.minecraft.world.effect.MobEffect a0) { return null; }
    public net.minecraft.world.item.ItemStack m_21205_() { return null; }
    public net.minecraft.world.item.ItemStack m_21206_() { return null; }
    public boolean m_21209_() { return false; }
    public net.minecraft.world.item.ItemStack m_21211_() { return null; }
    public java.util.Collection<net.minecraft.world.effect.MobEffectInstance> m_21220_() { return null; }
    public float m_21223_() { return 0f; }
    public java.util.Optional<net.minecraft.core.BlockPos> m_21227_() { return null; }
    public float m_21233_() { return 0f; }
    public int m_21252_() { return 0; }
    public net.minecraft.core.Direction m_21259_() { return null; }
    public float m_21324_(float a0) { return 0f; }
    public net.minecraft.world.entity.HumanoidArm m_5737_() { return null; }
    public boolean m_5803_() { return false; }
    public boolean m_6117_() { return false; }
    public boolean m_6147_() { return false; }
    public boolean m_6162_() { return false; }
    public net.minecraft.world.item.ItemStack m_6844_(net.minecraft.world.entity.EquipmentSlot a0) { return null; }
    public net.minecraft.world.InteractionHand m_7655_() { return null; }
}
