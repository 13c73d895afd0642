package net.minecraft.network;

public class FriendlyByteBuf {
    protected FriendlyByteBuf() {}
    public net.minecraft.network.FriendlyByteBuf m_130070_(String a0) { return null; }
    public net.minecraft.network.FriendlyByteBuf m_130079_(net.minecraft.nbt.CompoundTag a0) { return null; }
    public net.minecraft.network.FriendlyByteBuf m_130130_(int a0) { return null; }
    public int m_130242_() { return 0; }
    public net.minecraft.nbt.CompoundTag m_130260_() { return null; }
    public String m_130277_() { return null; }
}
